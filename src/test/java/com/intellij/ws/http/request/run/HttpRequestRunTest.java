/*
 * Runs requests from the gutter against the local echo server and checks run configurations. The
 * first two tests check what is sent, the response summary and the history log at
 * .idea/httpRequests/http-requests-log.http. The third walks configuration validation in order
 * (file unset, file missing, index out of range, unknown environment). It then checks the stored
 * path, cloning, and the configuration the gutter creates.
 */
package com.intellij.ws.http.request.run;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ws.http.request.run.config.HttpRequestRunConfiguration;
import com.intellij.ws.http.request.run.config.HttpRequestRunConfigurationType;

import java.io.File;

import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.intellij.ws.http.request.HttpRequestTestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class HttpRequestRunTest {
  @Test
  void gutterActionSendsTheRequestAndShowsTheResponse(@TempDir File dir) throws Throwable {
    String url = server();
    project(dir, "api.http", "GET " + url + "/echo?q=a%20b\nX-Test: yes\n");
    String out = run(dir, "gutter api.http:0");
    // The printed URL encodes the space as "+", and the echo shows that the server got the same
    // query and the X-Test header.
    assertTrue(out.contains("Run without environment\nGET " + url + "/echo?q=a+b\nGET /echo?q=a+b\nX-Test: yes\n"), out);
    assertTrue(out.contains("Response code: 200 (OK)"), out);
    String log = FileUtil.loadFile(new File(dir, ".idea/httpRequests/http-requests-log.http"));
    // The log keeps the request as written but with %20 decoded to a space, followed by a "<> "
    // line for the response.
    assertTrue(log.startsWith("GET " + url + "/echo?q=a b\nX-Test: yes\n\n<> "), log);
  }

  @Test
  void bodiesAuthRedirectsAndFailures(@TempDir File dir) throws Throwable {
    String url = server();
    // Five requests: a file body with Basic auth given as a user and password, a multipart upload,
    // a redirect marked @no-redirect @no-log, a refused port and a missing input file.
    String text = "POST " + url + "/echo\nContent-Type: application/json\nAuthorization: Basic user pw\nContent-Length: 8\n\n< ./body.json\n\n###\n" +
                  "POST " + url + "/multipart\nContent-Type: multipart/form-data; boundary=b\n\n--b\n" +
                  "Content-Disposition: form-data; name=\"f\"; filename=\"a.txt\"\n\n< ./a.txt\n--b--\n\n###\n" +
                  "# @no-redirect @no-log\nGET " + url + "/redirect\n\n###\nGET http://127.0.0.1:1/refused\n\n###\nPOST " + url + "/x\n\n< ./missing.json\n";
    project(dir, "api.http", text, "body.json", "{\"a\": 1}", "a.txt", "file text");
    String out = run(dir, "gutter api.http:0", "gutter api.http:" + text.indexOf("POST " + url + "/multipart"),
                     "gutter api.http:" + text.indexOf("GET " + url + "/redirect"), "gutter api.http:" + text.indexOf("GET http://127.0.0.1:1"),
                     "gutter api.http:" + text.indexOf("POST " + url + "/x"));
    // The Authorization header reaches the server in encoded Basic form, and the body comes from
    // body.json.
    assertTrue(out.contains("Authorization: Basic dXNlcjpwdw==\nContent-Type: application/json\n{\"a\": 1}"), out);
    // The file part's content ends with CRLF before the closing boundary.
    assertTrue(out.contains("Content-Disposition: form-data; name=\"f\"; filename=\"a.txt\"") && out.contains("file text\r\n--b--"), out);
    // With @no-redirect the 302 is shown instead of being followed.
    assertTrue(out.contains("Response code: 302"), out);
    assertTrue(out.contains("Connection refused"), out);
    assertTrue(out.contains("Input file './missing.json' is not found"), out);
    String log = FileUtil.loadFile(new File(dir, ".idea/httpRequests/http-requests-log.http"));
    // Each logged response adds one "<> " line, and exactly two appear for these five requests.
    assertEquals(2, log.split("<> ").length - 1, log);
  }

  @Test
  void runConfigurationIsCheckedAndStored(@TempDir File dir) throws Throwable {
    Project project = project(dir, "api.http", "GET http://localhost/a\n\n###\nGET http://localhost/b\n");
    HttpRequestRunConfiguration configuration =
      (HttpRequestRunConfiguration)HttpRequestRunConfigurationType.getInstance().getConfigurationFactories()[0].createTemplateConfiguration(project);
    // Each check throws for the first rule that fails, so changing one setting at a time walks
    // through them in order.
    assertCheck(configuration, "HTTP request file is not configured");
    configuration.getSettings().setFilePath(dir + "/missing.http");
    assertCheck(configuration, "HTTP request file does not exist");
    configuration.getSettings().setFilePath(dir + "/api.http");
    configuration.getSettings().setIndex(3);
    // The index counts from 1: 3 is out of range for a two-request file, and 2 is the last
    // request.
    assertCheck(configuration, "Request #3 does not exist: the file has 2 requests");
    configuration.getSettings().setIndex(2);
    configuration.getSettings().setEnvironment("nope");
    assertCheck(configuration, "Environment 'nope' is not defined in http-client.env.json or http-client.private.env.json");
    configuration.getSettings().setNoEnvironment();
    // With no environment selected the configuration is valid, so this must not throw.
    configuration.checkConfiguration();
    Element element = new Element("configuration");
    configuration.writeExternal(element);
    // The path is written in system-independent form, with forward slashes.
    assertEquals(FileUtil.toSystemIndependentName(dir + "/api.http"), element.getAttributeValue("path"));
    HttpRequestRunConfiguration copy = (HttpRequestRunConfiguration)configuration.clone();
    // The clone keeps the index.
    assertEquals(2, copy.getSettings().getIndex());
    // A configuration created at offset 0 is named after the file plus request number 1.
    assertTrue(run(dir, "config api.http:0").contains("configuration: api#1\nfile: " + dir + "/api.http\nrequest: 1\n"));
  }

  /**
   * Passes only if checkConfiguration throws RuntimeConfigurationException with exactly this
   * message.
   */
  private static void assertCheck(HttpRequestRunConfiguration configuration, String message) {
    assertEquals(message, assertThrows(RuntimeConfigurationException.class, configuration::checkConfiguration).getMessage());
  }
}
