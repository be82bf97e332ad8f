/*
 * End-to-end checks that curl commands and saved XML REST client requests turn into HTTP request
 * text. One test drives conversion and paste actions through the example host, with the scratch
 * path pointed at a temp folder. Another calls CurlParser directly to check option mapping and
 * parse errors. A third saves a RestClientRequest with RestClientSerializer and runs it through
 * the REST client actions. The scratch-path system property is set inside each test and cleared
 * after each.
 */
package com.intellij.ws.actions;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ws.converters.curl.exceptions.CurlParseException;
import com.intellij.ws.converters.curl.parser.CurlParser;
import com.intellij.ws.rest.client.RestClientRequest;
import com.intellij.ws.rest.client.RestClientSerializer;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.intellij.ws.http.request.HttpRequestTestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class CurlAndRestClientConversionTest {
  @TempDir File myScratches;

  @AfterEach
  void clearScratchPath() {
    // The property is global to the JVM, so without clearing it a later test would write scratches
    // into a temp folder JUnit has already removed.
    System.clearProperty("idea.scratch.path");
  }

  @Test
  void curlCommandBecomesScratchRequest(@TempDir File dir) throws Throwable {
    System.setProperty("idea.scratch.path", myScratches.getPath());
    String curl = "curl -X POST -H 'Content-Type: application/json' -d '{\"a\":1}' http://localhost:8080/x";
    // Arguments are name/text pairs. bad.txt holds an unknown option so its conversion must fail,
    // and api.http and notes.txt start as a single newline so pastes land at offset 0.
    project(dir, "curl.txt", curl, "bad.txt", "curl --nope http://x", "api.http", "\n", "notes.txt", "\n");
    // Commands in order: copy the good curl and convert it, copy the bad one and convert again,
    // then paste curl.txt's text at offset 0 of an .http file and a plain text file.
    String out = run(dir, "clipboard curl.txt", "action HTTPClient.ConvertCurlToHttpRequest api.http", "clipboard bad.txt",
                     "action HTTPClient.ConvertCurlToHttpRequest api.http", "paste api.http:0 curl.txt", "paste notes.txt:0 curl.txt");
    String request = "POST http://localhost:8080/x\nContent-Type: application/json\n\n{\"a\":1}\n\n###\n\n";
    // The first conversion writes rest-api.http in the scratch folder: the curl line as a "#"
    // comment, then the request and a "###" separator.
    assertEquals("# " + curl + "\n" + request, FileUtil.loadFile(new File(myScratches, "rest-api.http")));
    // The failed conversion prints the parser message and must not create a second scratch file
    // named rest-api1.http.
    assertTrue(out.contains("Unknown option: --nope") && !new File(myScratches, "rest-api1.http").exists(), out);
    // Pasting into the .http file converts the curl the same way, and the extra trailing newline
    // is the file's original content after the paste point.
    assertEquals("# " + curl + "\n" + request + "\n", FileUtil.loadFile(new File(dir, "api.http")));
    // In a plain text file the paste stays raw curl text, followed by the original newline.
    assertEquals(curl + "\n", FileUtil.loadFile(new File(dir, "notes.txt")));
  }

  @Test
  void curlOptionsAndErrors() {
    // -u gives BASIC auth and -F makes a POST multipart upload. The backslash-newline continuation
    // and --url must still parse.
    RestClientRequest request = new CurlParser().parseToRestClientRequest("curl -u bob:pw -F 'a=1' -F 'f=@/tmp/x.txt' \\\n --url http://h/p");
    assertEquals("BASIC", request.authData.getScope().getScheme());
    assertEquals("POST", request.httpMethod);
    // Part index 1 is the "@"-prefixed -F value, which becomes a file part.
    assertTrue(request.isFileUpload && request.formBodyPart.get(1).isFile());
    request = new CurlParser().parseToRestClientRequest("curl -XPUT --data-urlencode 'q=a b' -d x=1 http://h");
    // -XPUT with no space sets the method. --data-urlencode turns the space into "+", and the -d
    // value is joined after it with "&".
    assertEquals("PUT q=a+b&x=1", request.httpMethod + " " + request.textToSend);
    // Each of these must throw: an unknown option, an unknown method, a command without a URL, and
    // a command that is not curl.
    for (String bad : new String[]{"curl --nope http://h", "curl -X FOO http://h", "curl -H 'A: b'", "wget http://h"}) {
      assertThrows(CurlParseException.class, () -> new CurlParser().parseToRestClientRequest(bad), bad);
    }
  }

  @Test
  void oldXmlRequestOpensInRestClientAndBecomesScratch(@TempDir File dir) throws Throwable {
    System.setProperty("idea.scratch.path", myScratches.getPath());
    RestClientRequest request = new RestClientRequest();
    request.httpMethod = "PUT";
    request.urlBase = "http://localhost/items";
    request.headers.add(new RestClientRequest.KeyValuePair("Accept", "text/plain"));
    request.haveTextToSend = true;
    request.textToSend = "body";
    // Besides the valid request, the action is run on an XML file with another root, a truncated
    // RestClientRequest and a non-XML file.
    project(dir, "other.xml", "<Other/>", "broken.xml", "<RestClientRequest>", "a.txt", "x");
    RestClientSerializer.saveToFile(request, new File(dir, "request.xml"));
    String out = run(dir, "action HTTPClient.RunRestClientRequest request.xml", "action HTTPClient.OpenInScratchFile",
                     "action HTTPClient.RunRestClientRequest other.xml", "action HTTPClient.RunRestClientRequest broken.xml",
                     "action HTTPClient.RunRestClientRequest a.txt");
    // Running the saved request opens the REST Client and prints it as HTTP request text: method
    // and full URL, headers, a blank line, the body, then "###".
    assertTrue(out.contains("opened: REST Client\nREST Client request:\nPUT http://localhost/items\nAccept: text/plain\n\nbody\n\n###\n"), out);
    assertEquals("PUT http://localhost/items\nAccept: text/plain\n\nbody\n\n###\n\n", FileUtil.loadFile(new File(myScratches, "rest-api.http")));
    // For the other files the action reports that it is unavailable and the output never names
    // other.xml.
    assertTrue(out.contains("is not available") && !out.contains("other.xml"), out);
  }
}
