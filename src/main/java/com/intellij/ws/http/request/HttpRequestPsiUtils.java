/*
 * Static helpers over the HTTP request PSI. They list a file's request blocks, test an element's
 * node type, find {{name}} variables in message-body text and the name inside one, and find the
 * doc comment above a request. The variable helpers work on plain strings, with offsets relative
 * to that string.
 */
package com.intellij.ws.http.request;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.ws.http.request.documentation.comments.HttpDocComment;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpRequestPsiUtils {
  /**
   * Matches two braces, optional spaces, a name without braces or whitespace, optional spaces and
   * two closing braces; '{{ host }}' matches, '{{a b}}' does not.
   */
  private static final Pattern VARIABLE = Pattern.compile("\\{\\{\\s*[^{}\\s]+\\s*}}");

  private HttpRequestPsiUtils() {
  }

  @NotNull
  public static HttpRequestBlock[] getRequestBlocks(@NotNull PsiFile file) {
    return PsiTreeUtil.getChildrenOfTypeAsList(file, HttpRequestBlock.class).toArray(new HttpRequestBlock[0]);
  }

  public static boolean isOfTypes(@Nullable PsiElement element, @NotNull TokenSet types) {
    ASTNode node = element != null ? element.getNode() : null;
    // A null element, or one without an AST node, is never of any type.
    return node != null && types.contains(node.getElementType());
  }

  @NotNull
  public static List<TextRange> collectVariablesRangesInMessageBody(@NotNull String text) {
    List<TextRange> ranges = new ArrayList<>();
    Matcher matcher = VARIABLE.matcher(text);
    while (matcher.find()) ranges.add(new TextRange(matcher.start(), matcher.end()));
    return ranges;
  }

  @NotNull
  public static TextRange getVariableNameRange(@NotNull String text, @NotNull TextRange variableRange) {
    // Skips the two braces on each side, then trims whitespace inward. For '{{ id }}' at 0..8, the
    // start moves 2 to 3 and the end 6 to 5, giving the name range 3..5.
    int start = variableRange.getStartOffset() + 2, end = variableRange.getEndOffset() - 2;
    while (start < end && Character.isWhitespace(text.charAt(start))) start++;
    while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
    return new TextRange(start, end);
  }

  // comments are not bound to block edges: the one above a request precedes its block
  @Nullable
  public static HttpDocComment findDocComment(@NotNull HttpRequest request) {
    PsiElement element = request.getParent() instanceof HttpRequestBlock ? request.getParent() : request;
    // Walks back over whitespace and doc comments and returns the nearest comment; any other
    // element in between ends the search with null.
    for (PsiElement e = element.getPrevSibling(); e instanceof PsiWhiteSpace || e instanceof HttpDocComment; e = e.getPrevSibling()) {
      if (e instanceof HttpDocComment) return (HttpDocComment)e;
    }
    return null;
  }
}
