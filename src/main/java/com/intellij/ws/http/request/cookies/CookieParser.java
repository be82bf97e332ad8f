/*
 * Builds the PSI tree for a cookie jar from the tokens of CookieStorageLexer. parse steps over
 * line breaks and hands every other line to parseRecord. That method counts the tabs up to the
 * line end before consuming anything. A line with fewer than four tabs becomes a single
 * MALFORMED_COOKIE node; the others are split into field nodes in FIELDS order.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.ws.http.request.cookies.psi.CookieElementTypes;

import org.jetbrains.annotations.NotNull;

/**
 * A record has five field nodes, empty ones too, and a RecordRest node with what follows them.
 */
public class CookieParser implements PsiParser {
  private static final IElementType[] FIELDS = {CookieElementTypes.COOKIE_DOMAIN, CookieElementTypes.COOKIE_PATH,
    CookieElementTypes.COOKIE_NAME, CookieElementTypes.COOKIE_VALUE, CookieElementTypes.COOKIE_DATE};

  @NotNull
  @Override
  public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    PsiBuilder.Marker file = builder.mark();
    while (!builder.eof()) {
      if (builder.getTokenType() == CookieElementTypes.NEW_LINE) {
        builder.advanceLexer();
      }
      else {
        parseRecord(builder);
      }
    }
    file.done(root);
    return builder.getTreeBuilt();
  }

  private static void parseRecord(PsiBuilder builder) {
    int separators = 0;
    // Lookahead counts tabs without moving the lexer, so the record marker still starts at the
    // line's first token; 'a', tab, 'b', tab, 'c' has two tabs and is malformed.
    for (int i = 0; builder.lookAhead(i) != null && builder.lookAhead(i) != CookieElementTypes.NEW_LINE; i++) {
      if (builder.lookAhead(i) == CookieElementTypes.TAB) separators++;
    }
    PsiBuilder.Marker record = builder.mark();
    if (separators < FIELDS.length - 1) {
      skipToLineEnd(builder);
      record.done(CookieElementTypes.MALFORMED_COOKIE);
      return;
    }
    for (IElementType field : FIELDS) {
      // Every field after the first first steps over one token, which on a well-formed line is its
      // leading tab. An empty field then sees a TAB rather than COOKIE_TOKEN and gets an empty
      // node.
      if (field != FIELDS[0]) builder.advanceLexer();
      PsiBuilder.Marker marker = builder.mark();
      if (builder.getTokenType() == CookieElementTypes.COOKIE_TOKEN) builder.advanceLexer();
      marker.done(field);
    }
    PsiBuilder.Marker rest = builder.mark();
    // Everything from the tab after the fifth field to the line end goes into RECORD_REST, so
    // extra columns are kept but not split.
    skipToLineEnd(builder);
    rest.done(CookieElementTypes.RECORD_REST);
    record.done(CookieElementTypes.COOKIE_RECORD);
  }

  private static void skipToLineEnd(PsiBuilder builder) {
    while (!builder.eof() && builder.getTokenType() != CookieElementTypes.NEW_LINE) builder.advanceLexer();
  }
}
