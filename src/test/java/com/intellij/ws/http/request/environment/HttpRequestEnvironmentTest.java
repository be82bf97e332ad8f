/*
 * Tests environments read from http-client.env.json and http-client.private.env.json. It covers
 * the values sent in a run, the environment chooser, and the private file winning over the public
 * one for the same name. It also covers the error for an unknown environment, and navigation and
 * renaming of {{...}} variables. PUBLIC's HOST placeholder is replaced with the local server
 * address so the dev environment can reach it.
 */
package com.intellij.ws.http.request.environment;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.psi.HttpVariable;
import com.intellij.ws.http.request.psi.impl.HttpVariableBaseImpl;
import com.intellij.ws.http.request.run.HttpRequestValidationException;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.intellij.ws.http.request.HttpRequestTestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class HttpRequestEnvironmentTest {
  private static final String PUBLIC = "{\"dev\": {\"host\": \"HOST\", \"token\": \"pub\", \"id\": \"7\"}, \"prod\": {\"host\": \"example.com\"}}";
  /**
   * Only token is defined here, so dev's token comes from this file while host and id come from
   * PUBLIC.
   */
  private static final String PRIVATE = "{\"dev\": {\"token\": \"secret\"}}";

  @Test
  void runWithAnEnvironmentSendsItsValues(@TempDir File dir) throws Throwable {
    String url = server();
    project(dir, "api.http", "POST http://{{host}}/echo?id={{id}}\nX-Test: {{token}}\n\n{{token}} {{unknown}}\n",
            "http-client.env.json", PUBLIC.replace("HOST", url.substring(7)), "http-client.private.env.json", PRIVATE);
    // The second gutter run picks item 3, which runs without an environment.
    String out = run(dir, "gutter api.http:0", "gutter api.http:0 3");
    // The private token value replaces "pub", and the unknown variable stays as written in the
    // body.
    assertTrue(out.contains("1. Run with 'dev' environment\nPOST " + url + "/echo?id=7\nPOST /echo?id=7\nX-Test: secret\nsecret {{unknown}}"), out);
    // Without an environment, {{host}} stays unresolved in the URL.
    assertTrue(out.contains("1. Run with 'dev' environment\n2. Run with 'prod' environment\n3. Run without environment\n{{host}}"), out);
  }

  @Test
  void privateValuesResolveFirstAndUnknownNamesFail(@TempDir File dir) throws Throwable {
    String text = "GET http://{{host}}/a\n\n{\"t\": \"{{token}}\"}\n";
    Project project = project(dir, "api.http", text, "http-client.env.json", PUBLIC, "http-client.private.env.json", PRIVATE);
    HttpRequestValidationException e =
      assertThrows(HttpRequestValidationException.class, () -> HttpRequestEnvironment.create(project, "nope", null));
    assertTrue(e.getMessage().contains("'nope'"));
    HttpRequestVariableSubstitutor substitutor = HttpRequestVariableSubstitutor.create(project, HttpRequestEnvironment.create(project, "dev", null));
    assertEquals("secret", substitutor.getVariableValue("token", "{{token}}"));
    // An unknown name returns the given default, here the placeholder text itself.
    assertEquals("{{x}}", substitutor.getVariableValue("x", "{{x}}"));
    ResolveResult[] results = HttpVariableBaseImpl.getResolveResults(project, null, "token");
    assertEquals("http-client.private.env.json", results[0].getElement().getContainingFile().getName());
    // token resolves to two definitions, with the private one first.
    assertEquals(2, results.length);
    String out = run(dir, "navigate api.http:" + text.indexOf("host"), "navigate api.http:" + text.indexOf("token"));
    // Navigating from host goes to the public file and from token to the private file, in both
    // cases to its first line.
    assertEquals("navigate: " + dir + "/http-client.env.json:1\nnavigate: " + dir + "/http-client.private.env.json:1\n", out.substring(out.indexOf("navigate")));
    PsiFile file = file(project, "api.http");
    ((HttpVariable)file.findElementAt(text.indexOf("host")).getParent()).handleElementRename("server");
    file.findElementAt(text.indexOf("token")).getParent().getReferences()[0].handleElementRename("key");
    assertEquals("GET http://{{server}}/a\n\n{\"t\": \"{{key}}\"}\n", FileUtil.loadFile(new File(dir, "api.http")));
  }
}
