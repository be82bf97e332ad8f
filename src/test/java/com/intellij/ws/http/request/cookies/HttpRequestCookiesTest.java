/*
 * Checks the cookie jar saved at .idea/httpRequests/http-client.cookies, using the local server:
 * its /cookie/V path sets sid=V and its other paths echo the Cookie header. The first test runs
 * requests in sequence to show that the jar keeps, replaces and skips cookies. The second feeds a
 * hand-written jar to the highlighter and then to a run, checking warnings, the dropping of
 * expired entries and the size limit.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.intellij.ws.http.request.HttpRequestTestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class HttpRequestCookiesTest {
  @Test
  void cookiesAreKeptBetweenRuns(@TempDir File dir) throws Throwable {
    String url = server();
    String text = "GET " + url + "/cookie/1\n\n###\nGET " + url + "/echo\n\n###\nGET " + url + "/cookie/2\n\n###\n# @no-cookie-jar\nGET " + url + "/cookie/3\n";
    project(dir, "api.http", text);
    // Offset of the /echo request, reused so that the same request runs twice: once after sid=1
    // and once after sid=2.
    int echo = text.indexOf("GET " + url + "/echo");
    String out = run(dir, "gutter api.http:0", "gutter api.http:" + echo, "gutter api.http:" + text.indexOf("GET " + url + "/cookie/2"),
                     "gutter api.http:" + text.indexOf("GET " + url + "/cookie/3"), "gutter api.http:" + echo);
    // Run order: set sid=1, echo it, set sid=2, run the @no-cookie-jar request, then echo again.
    assertTrue(out.contains("GET /echo\nCookie: sid=1\n"), out);
    assertTrue(out.contains("Cookies are preserved between requests:\n> " + dir + "/.idea/httpRequests/http-client.cookies"), out);
    // The @no-cookie-jar request is sent with no Cookie header.
    assertTrue(out.contains("GET /cookie/3\n\n"), out);
    // The last echo sends sid=2: the new value replaced sid=1, and the sid=3 set in reply to the
    // @no-cookie-jar request was not stored.
    assertTrue(out.substring(out.lastIndexOf("GET /echo")).startsWith("GET /echo\nCookie: sid=2\n"), out);
    // Stored format: a header comment line, then TAB-separated domain, path, name, value and date,
    // with -1 for no expiry.
    assertEquals("# domain\tpath\tname\tvalue\tdate\n127.0.0.1\t/\tsid\t2\t-1\n", FileUtil.loadFile(new File(dir, ".idea/httpRequests/http-client.cookies")));
  }

  @Test
  void jarRulesAndAnnotations(@TempDir File dir) throws Throwable {
    String url = server();
    // One line for each rule: an expired date, blank lines, too few fields, an empty domain, an
    // empty path, an empty date, an unparsable date and a sixth field.
    String jar = "old.com\t/\ta\t1\tMon, 01-Jan-2001 00:00:00\n\n\nx.com\t/\tb\t2\t-1\n" +
                 "bad\n\t/\tc\t3\t-1\nx.com\t\tc\t3\t-1\nx.com\t/\tc\t3\t\nx.com\t/\tc\t3\tsoon\nx.com\t/\tc\t3\t-1\textra\n";
    project(dir, ".idea/httpRequests/http-client.cookies", jar, "api.http", "GET " + url + "/cookie/1\n");
    String out = run(dir, "highlight .idea/httpRequests/http-client.cookies");
    for (String message : new String[]{"WARNING (0,39): Expired cookie", "some TAB-separated attributes are missing", "empty domain attribute",
      "empty path attribute", "empty date attribute", "wrong date format", "too many TAB-separated attributes"}) {
      assertTrue(out.contains(message), message + "\n" + out);
    }
    // The highlight output begins with lexer tokens: a cookie token for the domain, then a TAB
    // token.
    assertTrue(out.startsWith("COOKIE_TOKEN 'old.com' [COOKIE_TOKEN]\nTAB '\\t' []"), out);
    run(dir, "gutter api.http:0");
    String stored = FileUtil.loadFile(new File(dir, ".idea/httpRequests/http-client.cookies"));
    // After a run the file is rewritten: the header line is added, the expired entry is dropped
    // and the server's new cookie is added.
    assertTrue(stored.startsWith("# domain\tpath\tname\tvalue\tdate\n") && !stored.contains("old.com") && stored.contains("127.0.0.1\t/\tsid\t1\t-1"), stored);
    // 301 entries is one over the 300-cookie limit, so the next run refuses to save the jar.
    FileUtil.writeToFile(new File(dir, ".idea/httpRequests/http-client.cookies"), "x.com\t/\tc\t3\t-1\n".repeat(301));
    out = run(dir, "gutter api.http:0");
    assertTrue(out.contains("Cannot preserve cookies, cookie jar size limit was exceeded (allowed max. 300 cookies):"), out);
  }
}
