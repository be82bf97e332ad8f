/*
 * Builds the structure-view tree for HTTP request files: a file node gets one child per request
 * block, and a request node gets at most one child, for its body. Each node keeps its display
 * text, optional location string, icon and validity flag, all fixed at construction, and invalid
 * nodes are drawn with the error text attributes. A request's label is its path, or its host when
 * there is no path. The location string adds the method and host only when they differ across the
 * file's requests.
 */
package com.intellij.ws.http.request.structure;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.navigation.ColoredItemPresentation;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.ws.http.request.HttpRequestPsiFile;
import com.intellij.ws.http.request.HttpRequestPsiUtils;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestBlock;
import com.intellij.ws.http.request.psi.HttpRequestBody;
import com.intellij.ws.http.request.psi.HttpRequestTarget;
import com.intellij.ws.rest.client.RestClientFileUtil;

import icons.RestClientIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestStructureViewElement extends PsiTreeElementBase<PsiElement> implements ColoredItemPresentation {

  private final String myPresentationText;
  private final String myLocation;
  private final Icon myIcon;
  /**
   * False makes getTextAttributesKey return the error attributes; for request nodes it means no
   * host was resolved.
   */
  private final boolean myIsValid;

  private HttpRequestStructureViewElement(@NotNull final PsiElement psiElement,
                                          @NotNull final String presentationText,
                                          @Nullable final String location,
                                          @Nullable final Icon icon,
                                          final boolean valid) {
    super(psiElement);
    myPresentationText = presentationText;
    myLocation = location;
    myIcon = icon;
    myIsValid = valid;
  }

  @NotNull
  public static StructureViewTreeElement create(@NotNull final PsiElement element,
                                                @Nullable final String presentationText,
                                                @Nullable final Icon icon) {
    // A null text is shown as "<not defined>", while an empty text stays empty; both cases mark
    // the node invalid.
    return new HttpRequestStructureViewElement(element,
                                               StringUtil.notNullize(presentationText, "<not defined>"), null, icon,
                                               StringUtil.isNotEmpty(presentationText));
  }

  @NotNull  
  public static StructureViewTreeElement createRequest(@NotNull final PsiElement element,
                                                       @NotNull final String presentationText,
                                                       @Nullable final String location,
                                                       final boolean valid) {
    return new HttpRequestStructureViewElement(element, presentationText, location, RestClientIcons.Request, valid);
  }

  @NotNull
  public Collection<StructureViewTreeElement> getChildrenBase() {
    final PsiElement element = getElement();
    if (element instanceof HttpRequestPsiFile) {
      final HttpRequestBlock[] requestBlocks = HttpRequestPsiUtils.getRequestBlocks((PsiFile)element);
      if (!ArrayUtil.isEmpty(requestBlocks)) {
        final List<StructureViewTreeElement> children = new ArrayList<StructureViewTreeElement>(requestBlocks.length);
        final PsiFile containingFile = element.getContainingFile();
        // One substitutor is shared by showHosts, showMethods and the per-request lookups, so host
        // and path variables resolve the same way everywhere.
        final HttpRequestVariableSubstitutor resolver = HttpRequestVariableSubstitutor.getDefault(element.getProject(), containingFile);

        // Both flags are decided once for the whole file, before the loop, so every child uses the
        // same labelling rule.
        final boolean showHosts = showHosts(requestBlocks, resolver);
        final boolean showMethods = showMethods(requestBlocks);

        for (final HttpRequestBlock requestBlock : requestBlocks) {
          final HttpRequest request = requestBlock.getRequest();
          final String host = request.getHttpHost(resolver);
          final HttpRequestTarget requestTarget = request.getRequestTarget();
          final String path = requestTarget != null ? requestTarget.getHttpPath(resolver) : null;
          final boolean targetEmpty = StringUtil.isEmpty(path);
          final String httpMethod = request.getHttpMethod();
          StringBuilder location = new StringBuilder();
          // GET is left out of the location. For example, with methods GET and POST in the file,
          // the GET request gets no method text and the POST request gets "POST".
          if (showMethods && !StringUtil.equals(httpMethod, "GET")) {
            location.append(httpMethod);
          }
          // The host is added only when there is a path; without a path the host is already the
          // main text, so it is not repeated.
          if (showHosts && !targetEmpty) {
            if (location.length() > 0) location.append(" ");
            location.append(StringUtil.notNullize(host, "<not defined>"));
          }
          // A path p is shown as "/" + p. With no path, the host is shown instead, and "<not
          // defined>" is used when there is neither a path nor a host.
          final String targetText = targetEmpty ? StringUtil.notNullize(host, "<not defined>") : ("/" + StringUtil.notNullize(path, ""));
          // A request is valid only if its host resolves to a non-empty string, so requests
          // without a host are highlighted as errors.
          children.add(createRequest(request, targetText, location.length() == 0 ? null : location.toString(), StringUtil.isNotEmpty(host)));
        }
        return children;
      }
    } else if (element instanceof HttpRequest) {
      final HttpRequestBody requestBody = ((HttpRequest)element).getRequestBody();
      if (requestBody != null) {
        final String mimeType = ((HttpRequest)element).getMimeType();
        // The body child is added only when the request's MIME type maps to a known file type;
        // that type supplies the child's icon.
        final FileType fileType = RestClientFileUtil.findFileType(mimeType);
        if (fileType != null) {
          return ContainerUtil.newSmartList(create(requestBody, mimeType, fileType.getIcon()));
        }
      }
    }
    // Files with no request blocks, requests without a matching body, and any other element all
    // yield no children.
    return ContainerUtil.emptyList();
  }

  @Nullable
  public String getLocationString() {
    return myLocation;
  }

  /**
   * This lets structure-view search match the method and host text held in the location string.
   */
  public boolean isSearchInLocationString() {
    return true;
  }
  
  /**
   * Zero or one request always shows the host. Otherwise at least two distinct non-empty hosts are
   * needed: hosts a, a, b give 2, so true; hosts a, a and an empty one give 1, so false.
   */
  private static boolean showHosts(HttpRequestBlock[] list, HttpRequestVariableSubstitutor substitutor) {
    if (list.length <= 1) return true;
    return Stream.of(list).map(r -> r.getRequest().getHttpHost(substitutor)).filter(StringUtil::isNotEmpty).distinct().count() > 1;
  }

  /**
   * Uses the same rule as showHosts, applied to the method names instead of the hosts.
   */
  private static boolean showMethods(HttpRequestBlock[] list) {
    if (list.length <= 1) return true;
    return Stream.of(list)
                 .map(r -> r.getRequest().getHttpMethod())
                 .filter(StringUtil::isNotEmpty)
                 .distinct().count() > 1;
  }
  
  @Nullable
  @Override
  public TextAttributesKey getTextAttributesKey() {
     return !myIsValid ? CodeInsightColors.ERRORS_ATTRIBUTES : null;
  }

  @Nullable
  public String getPresentableText() {
    return myPresentationText;
  }

  @Override
  public Icon getIcon(final boolean open) {
    // Without its own icon, the node falls back to the base class icon.
    return myIcon != null ? myIcon : super.getIcon(open);
  }
}
