/*
 * A web link inside a request whose target is the request's URL with variables substituted.
 * Resolving builds that URL and appends a query string made from the request's parameters. The
 * string is wrapped in a fake PSI element, whose navigation opens the URL in the browser and whose
 * text range is the link's span in the file.
 */
package com.intellij.ws.http.request.psi;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.paths.WebReference;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestWebReference extends WebReference {
  public HttpRequestWebReference(@NotNull PsiElement element, @Nullable String host) {
    super(element, host);
  }

  @Override
  public PsiElement resolve() {
    // Only a link that is a direct child of a request resolves; anywhere else the reference stays
    // unresolved.
    final PsiElement parent = getElement().getParent();

    if (parent instanceof HttpRequest) {
      PsiFile contextFile = parent.getContainingFile();
      HttpRequestVariableSubstitutor variableSubstitutor = HttpRequestVariableSubstitutor.getDefault(parent.getProject(), contextFile);
      String fullUrl = ((HttpRequest)parent).getHttpUrl(variableSubstitutor);

      // A null or empty substituted URL also leaves the reference unresolved, instead of producing
      // an element with no target.
      if (StringUtil.isNotEmpty(fullUrl)) {
        final HttpRequestTarget target = ((HttpRequest)parent).getRequestTarget();
        return new HttpRequestFakePsiElement(fullUrl + (target != null ? getQueryString(target.getQuery(), variableSubstitutor) : ""));
      }
    }

    return null;
  }

  /**
   * This is an inner class rather than a static one so that it can reach the outer reference's
   * element and its range within that element.
   */
  public class HttpRequestFakePsiElement extends FakePsiElement {
    private final String myFullUrl;

    public HttpRequestFakePsiElement(@Nullable String fullUrl) {
      this.myFullUrl = fullUrl;
    }

    @Override
    public PsiElement getParent() {
      return HttpRequestWebReference.this.myElement;
    }

    @Override
    public void navigate(boolean requestFocus) {
      BrowserUtil.browse(myFullUrl);
    }

    @Override
    public String getPresentableText() {
      return myFullUrl;
    }

    @Override
    public String getName() {
      return myFullUrl;
    }

    @Override
    public TextRange getTextRange() {
      final TextRange range = HttpRequestWebReference.this.getRangeInElement();
      final TextRange parentRange = HttpRequestWebReference.this.myElement.getTextRange();

      // The range inside the element is shifted into file coordinates. For example, range 4..10 in
      // an element starting at offset 100 becomes 104..110, and it is left as it is if the element
      // has no range.
      return parentRange != null ? range.shiftRight(parentRange.getStartOffset()) : range;
    }
  }

  @NotNull
  public static String getQueryString(@Nullable HttpQuery query, @NotNull HttpRequestVariableSubstitutor substitutor) {
    List<HttpQueryParameter> queryParameterList = query != null
                                                  ? query.getQueryParameterList()
                                                  : Collections.emptyList();
    if (queryParameterList.isEmpty()) {
      return "";
    }
    else {
      // Each parameter becomes key=value, joined with "&", and a null key or value becomes empty.
      // Keys a and b with values 1 and null give "?a=1&b=". No percent-encoding is applied here.
      return "?" + StringUtil.join(queryParameterList, parameter -> {
        String parameterKey = parameter.getKey(substitutor);
        String parameterValue = parameter.getValue(substitutor);
        return StringUtil.notNullize(parameterKey) + "=" + StringUtil.notNullize(parameterValue);
      }, "&");
    }
  }
}
