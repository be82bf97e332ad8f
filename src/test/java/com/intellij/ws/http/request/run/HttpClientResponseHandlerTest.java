/*
 * Runs response handler scripts against the local server with each script executor, chosen through
 * the http.client.nashorn.executor system property for each parameter value. One file holds five
 * requests: an inline handler with tests and a global, a request that reads that global, an inline
 * script with a syntax error, a missing handler file and an existing one. Each request is run from
 * the gutter at its own text offset.
 */
package com.intellij.ws.http.request.run;

import java.io.File;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.jupiter.api.io.TempDir;

import static com.intellij.ws.http.request.HttpRequestTestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class HttpClientResponseHandlerTest {
  @ParameterizedTest
  @ValueSource(strings = {"false", "true"})
  void handlerScriptsTestAndSetGlobals(String nashorn, @TempDir File dir) throws Throwable {
    // The finally block clears this, so the other parameter run and later tests start without it.
    System.setProperty("http.client.nashorn.executor", nashorn);
    String url = server();
    String text = "GET " + url + "/json\n\n> {%\nclient.test(\"status\", function() { client.assert(response.status === 200, \"not ok\"); });\n" +
                  "client.test(\"body\", function() { client.assert(response.body.token === \"x\", \"wrong token\"); });\n" +
                  "client.global.set(\"token\", response.body.token);\nclient.log(\"type \" + response.contentType.mimeType);\n%}\n\n###\n" +
                  "GET " + url + "/echo?t={{token}}\n\n###\nGET " + url + "/json\n\n> {% client.log( %}\n\n###\nGET " + url + "/echo?h\n\n> missing.js\n\n###\n" +
                  "GET " + url + "/echo?f\n\n> handler.js\n";
    project(dir, "api.http", text, "handler.js", "client.log(\"from file \" + response.status);");
    try {
      String out = run(dir, "gutter api.http:0", "gutter api.http:" + text.indexOf("GET " + url + "/echo"),
                       "gutter api.http:" + text.lastIndexOf("GET " + url + "/json"), "gutter api.http:" + text.indexOf("GET " + url + "/echo?h"),
                       "gutter api.http:" + text.indexOf("GET " + url + "/echo?f"));
      // /json answers token "t-1", so the status test passes and the body test, which expects "x",
      // fails with its message.
      assertTrue(out.contains("type application/json") && out.contains("test passed: status\ntest failed: body: wrong token\n"), out);
      // The global set by the first handler fills {{token}} in the next request.
      assertTrue(out.contains("GET /echo?t=t-1"), out);
      // The output between the broken-script run and the missing-file run holds the error, whose
      // wording differs by executor.
      String error = out.substring(out.lastIndexOf("GET " + url + "/json"), out.indexOf("GET " + url + "/echo?h"));
      assertTrue(error.contains("syntax error") || error.contains("Expected an operand"), error);
      // A missing handler file is reported, but the request is still sent.
      assertTrue(out.contains("Cannot find the response handler file 'missing.js'") && out.contains("GET /echo?h"), out);
      assertTrue(out.contains("from file 200"), out);
    }
    finally {
      System.clearProperty("http.client.nashorn.executor");
    }
  }
}
