/*
 * Runs the HTTP request editor features end to end: each test lays out files under a temporary
 * directory, runs a list of commands through the test host, and checks the printed output or the
 * files left on disk. Positions are written either as a character offset (api.http:9) or as
 * line.column (api.http:8.5).
 */
package com.intellij.ws.http.request.structure;

import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.intellij.ws.http.request.HttpRequestTestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class HttpRequestEditorFeaturesTest {
  private static final String REQUESTS = "# @no-log\nGET http://{{host}}/items?q={{q}}\n\n###\nPOST http://example.org/items\n" +
                                         "Content-Type: application/json\n\n< ./body.json\n\n###\nGET /relative\n";

  @Test
  void structureDocumentationAndCompletion(@TempDir File dir) throws Throwable {
    project(dir, "api.http", REQUESTS, "one.http", "GET http://example.com/a\n");
    String out = run(dir, "structure api.http", "structure one.http", "doc api.http:4", "doc api.http:9", "complete api.http:2");
    assertTrue(out.startsWith("api.http\n  /items ({{host}})\n  /items (POST example.org)\n    application/json\n" +
                              "  /relative (<not defined>) [invalid]\none.http\n  /a (example.com)\n"), out);
    // Offsets 4 and 9 both fall on the @no-log tag, so its documentation is printed twice,
    // followed by the completion items offered at offset 2.
    String noLog = "doc: Do not save the response of this request to the request history.\n";
    assertTrue(out.contains(noLog + noLog + "item: @no-redirect\ndoc: Do not follow redirects") &&
               out.contains("item: @no-log\n" + noLog + "item: @no-cookie-jar\ndoc: Do not use the cookie jar"), out);
  }

  @Test
  void navigationToUrlsAndFiles(@TempDir File dir) throws Throwable {
    project(dir, "api.http", REQUESTS.replace("/relative", "/relative\n\n< ./missing.json"), "body.json", "{}",
            "http-client.env.json", "{\"dev\": {\"host\": \"localhost:8080\", \"q\": \"a b\"}}");
    // The first navigate runs before the gutter action on the request, so it browses the raw URL;
    // the repeated navigate then gets the values from the env file.
    String out = run(dir, "navigate api.http:20", "gutter api.http:10", "navigate api.http:20", "navigate api.http:8.5", "navigate api.http:13.5");
    assertTrue(out.startsWith("browse: http://{{host}}/items?q={{q}}\n"), out);
    assertTrue(out.contains("browse: http://localhost:8080/items?q=a b\nnavigate: " + dir + "/body.json:1\ncannot resolve missing.json"), out);
  }

  @Test
  void moveRequestToAnotherFile(@TempDir File dir) throws Throwable {
    project(dir, "api.http", REQUESTS, "other.http", "GET http://a/b\n", "sub/keep.txt", "");
    String out = run(dir, "move api.http:2.1 api.http", "move api.http:2.1 sub", "move api.http:2.1 ../outside.http",
                     "move api.http:2.1 sub/a*b.http", "move api.http:5.1 sub/new.http", "move api.http:2.1 other.http");
    assertTrue(out.contains("Target file is the same as the original file\n") && out.contains("Target is a directory\n") &&
               out.contains("Target file must be inside the project\n") && out.contains("'a*b.http' is not a valid file name\n"), out);
    assertEquals("POST http://example.org/items\nContent-Type: application/json\n\n< ./body.json\n", FileUtil.loadFile(new File(dir, "sub/new.http")));
    assertEquals("GET http://a/b\n\n###\n# @no-log\nGET http://{{host}}/items?q={{q}}\n", FileUtil.loadFile(new File(dir, "other.http")));
    assertEquals("GET /relative\n", FileUtil.loadFile(new File(dir, "api.http")));
  }
}
