/*
 * Rejects an Apache HttpClient cookie whose name, domain or path is null, empty or only
 * whitespace, throwing MalformedCookieException for the first field that fails.
 */
package com.intellij.ws.http.request.cookies.validate;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ws.http.request.cookies.MalformedCookieException;

import org.apache.http.cookie.Cookie;
import org.jetbrains.annotations.NotNull;

public class CookieValidator {
  public void validate(@NotNull Cookie cookie) throws MalformedCookieException {
    // The name is checked first, so the domain and path messages can append a name already known
    // to be non-blank.
    if (StringUtil.isEmptyOrSpaces(cookie.getName())) throw new MalformedCookieException("Cookie name may not be empty");
    if (StringUtil.isEmptyOrSpaces(cookie.getDomain())) throw new MalformedCookieException("Cookie domain may not be empty: " + cookie.getName());
    if (StringUtil.isEmptyOrSpaces(cookie.getPath())) throw new MalformedCookieException("Cookie path may not be empty: " + cookie.getName());
  }
}
