/*
 * Reports problems in cookie storage records by visiting typed PSI elements. The annotator builds
 * one visitor per element, and each visit method first calls super, then adds errors or warnings
 * to the shared holder. Errors mark records that are missing fields or have extra ones, blank
 * domain, path or date fields, and dates that fail to parse. A date before the current time only
 * produces a warning, which covers the whole record.
 */
package com.intellij.ws.http.request.cookies.annotator;

import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.ws.http.request.cookies.HttpRequestCookiesStorage;
import com.intellij.ws.http.request.cookies.psi.CookieDate;
import com.intellij.ws.http.request.cookies.psi.CookieDomain;
import com.intellij.ws.http.request.cookies.psi.CookieElementVisitor;
import com.intellij.ws.http.request.cookies.psi.CookiePath;
import com.intellij.ws.http.request.cookies.psi.CookieRecord;
import com.intellij.ws.http.request.cookies.psi.MalformedCookie;
import com.intellij.ws.http.request.cookies.psi.RecordRest;

import java.text.ParseException;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

class CookieLanguageAnnotatorVisitor extends CookieElementVisitor {
  /**
   * Sink for every annotation this visitor creates; it belongs to the annotation pass that built
   * the visitor.
   */
  private final AnnotationHolder myHolder;

  CookieLanguageAnnotatorVisitor(@NotNull AnnotationHolder holder) {
    myHolder = holder;
  }

  @Override
  public void visitMalformedCookie(@NotNull MalformedCookie malformedCookie) {
    super.visitMalformedCookie(malformedCookie);

    String malformedCookieText = malformedCookie.getText();

    if (malformedCookieText == null) {
      return;
    }

    // The error spans the whole malformed cookie element, from its first to its last character.
    TextRange errorTextRange = new TextRange(malformedCookie.getTextRange().getStartOffset(), malformedCookie.getTextRange().getEndOffset());

    myHolder.createErrorAnnotation(errorTextRange,
                                   "Malformed cookie: some TAB-separated attributes are missing. Cookie must follow the next format: " +
                                   "\"domain\tpath\tname\tvalue\texpirationDate\"");
  }

  @Override
  public void visitRecordRest(@NotNull RecordRest cookieRecordRest) {
    super.visitRecordRest(cookieRecordRest);

    String recordRestText = cookieRecordRest.getText();

    // Empty rest means the record ended after its expected fields; any leftover text marks an
    // extra attribute.
    if (recordRestText == null || recordRestText.isEmpty()) {
      return;
    }

    // The cast relies on the rest element's parent being a cookie record, and the error then
    // covers that whole record rather than just the surplus text.
    CookieRecord cookieRecord = (CookieRecord)cookieRecordRest.getParent();

    TextRange errorTextRange =
      new TextRange(cookieRecord.getTextRange().getStartOffset(), cookieRecord.getTextRange().getEndOffset());

    myHolder.createErrorAnnotation(errorTextRange,
                                   "Malformed cookie: too many TAB-separated attributes for Cookie. Cookie must follow the next format: " +
                                   "\"domain\tpath\tname\tvalue\texpirationDate\"");
  }

  @Override
  public void visitCookieDomain(@NotNull CookieDomain cookieDomain) {
    super.visitCookieDomain(cookieDomain);

    String domainText = cookieDomain.getText();
    // Taken before the check because the blank-domain error range extends to the end of this next
    // sibling.
    PsiElement separator = cookieDomain.getNextSibling();

    // the error range covers the empty domain and its trailing separator
    if (domainText != null && StringUtil.isEmptyOrSpaces(domainText)) {
      TextRange errorTextRange = new TextRange(cookieDomain.getTextRange().getStartOffset(), separator.getTextRange().getEndOffset());

      myHolder.createErrorAnnotation(errorTextRange, "Malformed cookie: empty domain attribute is not allowed");
    }
  }

  @Override
  public void visitCookiePath(@NotNull CookiePath cookiePath) {
    super.visitCookiePath(cookiePath);

    String pathText = cookiePath.getText();
    PsiElement separator = cookiePath.getNextSibling();

    // the error range covers the empty path and its trailing separator
    if (pathText != null && StringUtil.isEmptyOrSpaces(pathText)) {
      TextRange errorTextRange = new TextRange(cookiePath.getTextRange().getStartOffset(), separator.getTextRange().getEndOffset());

      myHolder.createErrorAnnotation(errorTextRange, "Malformed cookie: empty path attribute is not allowed");
    }
  }

  @Override
  public void visitCookieDate(@NotNull CookieDate cookieDate) {
    super.visitCookieDate(cookieDate);

    String dateText = cookieDate.getText();

    // Blank means empty or whitespace-only; setAfterEndOfLine draws the error past the line end,
    // so it stays visible even when the range has no width.
    if (dateText != null && StringUtil.isEmptyOrSpaces(dateText)) {
      TextRange errorTextRange = new TextRange(cookieDate.getTextRange().getStartOffset(), cookieDate.getTextRange().getEndOffset());

      myHolder.createErrorAnnotation(errorTextRange, "Malformed cookie: empty date attribute is not allowed. Expected date format: " +
                                                     "\"Tue, 01-Jan-2019 00:00:00\"" +
                                                     " or " +
                                                     "\"-1\"" +
                                                     " for session cookie")
        .setAfterEndOfLine(true);
    }
    else if (dateText != null && !dateText.equals("-1")) {
      // The literal -1 never reaches this parse because the condition above excludes it, so
      // session cookies are neither parsed nor checked for expiry.
      try {
        // A new format instance is built for each call; text it cannot parse throws
        // ParseException, which is handled below as a format error.
        Date date = new HttpRequestCookiesStorage.CookieDateFormat().parse(dateText);

        // A negative compareTo means the date is strictly earlier than now; a date equal to the
        // current instant is not flagged.
        if (date.compareTo(new Date()) < 0) {
          CookieRecord cookieRecord = (CookieRecord)cookieDate.getParent();
          TextRange warningTextRange =
            new TextRange(cookieRecord.getTextRange().getStartOffset(), cookieRecord.getTextRange().getEndOffset());

          myHolder.createWarningAnnotation(warningTextRange, "Expired cookie. Adjust the expiration date, otherwise this cookie " +
                                                             "will be deleted after the next request");
        }
      }
      catch (ParseException parseException) {
        // Unlike the expiry warning, this error covers only the date text, not the whole record.
        TextRange errorTextRange = new TextRange(cookieDate.getTextRange().getStartOffset(), cookieDate.getTextRange().getEndOffset());

        myHolder
          .createErrorAnnotation(errorTextRange, "Malformed cookie: wrong date format. Expected date format: " +
                                                 "\"Tue, 01-Jan-2019 00:00:00\"" +
                                                 " or " +
                                                 "\"-1\""
                                                 + " for session cookie");
      }
    }
  }
}
