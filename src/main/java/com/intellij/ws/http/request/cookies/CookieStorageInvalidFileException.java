package com.intellij.ws.http.request.cookies;

public class CookieStorageInvalidFileException extends Exception {
  public CookieStorageInvalidFileException(String message) {
    super(message);
  }
}
