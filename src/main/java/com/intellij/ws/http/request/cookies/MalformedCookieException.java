package com.intellij.ws.http.request.cookies;

public class MalformedCookieException extends Exception {
  public MalformedCookieException(String message) {
    super(message);
  }
}
