/*
 * Parses one .http file holding three requests and checks the PSI accessors that the run code
 * reads. The project gets a dev environment from http-client.env.json, and a substitutor built
 * from it resolves {{host}} and {{id}}. The first request covers a doc comment with tags, a query
 * spread over two lines, header options, a JSON body, an inline response script and a difference
 * file. The second covers a bare path completed from the Host header, with a file body. The third
 * covers a multipart body with a text field and a file field, plus a handler file.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoCookieJarTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoLogResponseTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoRedirectTag;
import com.intellij.ws.http.request.environment.HttpRequestEnvironment;
import com.intellij.ws.http.request.psi.HttpHeaderField;
import com.intellij.ws.http.request.psi.HttpInputFile;
import com.intellij.ws.http.request.psi.HttpMessageBody;
import com.intellij.ws.http.request.psi.HttpMultipartField;
import com.intellij.ws.http.request.psi.HttpMultipartMessage;
import com.intellij.ws.http.request.psi.HttpQueryParameter;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestBlock;
import com.intellij.ws.http.request.psi.HttpRequestMessagesGroup;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class HttpRequestParsingTest {
  /**
   * The text block's common indentation is stripped, so each line starts at column 0. The body
   * line keeps its two extra leading spaces, which the body text assertion relies on.
   */
  private static final String REQUESTS = """
    # @no-redirect @no-log
    // @no-cookie-jar @other
    POST https://{{host}}:8080/api/items?id={{id}}&q=a%20b
        &page=2
    Content-Type: application/json; charset=UTF-8
    Accept: */*

      {"name": "{{name}}"}

    > {% client.global.set("x", "1"); %}

    <> 2026-01-01T000000.200.json

    ###
    /path
    Host: example.org

    < ./body.json

    ###
    POST http://example.com/upload
    Content-Type: multipart/form-data; boundary="WebAppBoundary"

    --WebAppBoundary
    Content-Disposition: form-data; name="text"

    hello
    --WebAppBoundary
    Content-Disposition: form-data; name="file"; filename="data.txt"
    Content-Type: text/plain

    < ./data.txt
    --WebAppBoundary--

    > handler.js
    """;

  @Test
  void requestsParseIntoThePsiTheCodeReads(@TempDir File dir) throws Exception {
    Project project = HttpRequestTestHost.project(dir, "api.http", REQUESTS,
                                                  "http-client.env.json", "{\"dev\": {\"host\": \"localhost\", \"id\": \"7\"}}");
    PsiFile file = HttpRequestTestHost.file(project, "api.http");
    HttpRequestVariableSubstitutor substitutor = HttpRequestVariableSubstitutor.create(project, HttpRequestEnvironment.create(project, "dev", file));
    HttpRequestBlock[] blocks = HttpRequestPsiUtils.getRequestBlocks(file);
    // "###" lines split the file into exactly three blocks.
    assertEquals(3, blocks.length);

    HttpRequest post = blocks[0].getRequest();
    assertEquals("POST", post.getHttpMethod());
    assertEquals("https", post.getRequestTarget().getScheme().getText());
    // getHttpUrl stops before the query: {{host}} becomes localhost from the dev environment, and
    // the port and path are kept.
    assertEquals("https://localhost:8080/api/items", post.getHttpUrl(substitutor));
    // The indented "&page=2" line continues the query, so it is a third parameter. %20 is decoded
    // to a space and {{id}} becomes 7, giving "id=7 q=a b page=2".
    assertEquals("id=7 q=a b page=2", post.getRequestTarget().getQuery().getQueryParameterList().stream()
      .map((HttpQueryParameter p) -> p.getKey(substitutor) + "=" + p.getValue(substitutor)).collect(Collectors.joining(" ")));
    // The lowercase name still finds the "Content-Type" header, so lookup ignores case.
    HttpHeaderField contentType = post.getHeaderField("content-type");
    assertEquals("UTF-8", contentType.getHeaderFieldValue().getHeaderFieldOption("charset"));
    assertEquals("*/*", post.getHeaderField("Accept").getValue(substitutor));
    List<?> messages = ((HttpRequestMessagesGroup)post.getRequestBody()).getRequestMessageList();
    // getText returns the raw PSI text, so the leading spaces and the unresolved {{name}} stay.
    assertEquals("  {\"name\": \"{{name}}\"}", ((HttpMessageBody)messages.get(0)).getText());
    assertEquals("client.global.set(\"x\", \"1\");", post.getResponseHandler().getResponseScript().getScriptBody().getText().trim());
    assertEquals("<> 2026-01-01T000000.200.json", post.getDifferenceFileList().get(0).getText());
    List<?> tags = HttpRequestPsiUtils.findDocComment(post).getTags();
    // There are four tags: the three built-in ones in order plus "@other". The "#" and "//"
    // comment lines therefore join into one doc comment.
    assertEquals(4, tags.size());
    assertTrue(tags.get(0) instanceof HttpDocNoRedirectTag && tags.get(1) instanceof HttpDocNoLogResponseTag &&
               tags.get(2) instanceof HttpDocNoCookieJarTag);

    HttpRequest hostHeader = blocks[1].getRequest();
    // A request line with only a path takes the http scheme and the host from the Host header, and
    // the method defaults to GET.
    assertEquals("http://example.org/path", hostHeader.getHttpUrl(substitutor));
    assertEquals("GET", hostHeader.getHttpMethod());
    HttpInputFile input = (HttpInputFile)((HttpRequestMessagesGroup)hostHeader.getRequestBody()).getRequestMessageList().get(0);
    // "< ./body.json" is an input-file reference, not literal body text.
    assertEquals("./body.json", input.getFilePath().getPresentablePath());

    HttpRequest upload = blocks[2].getRequest();
    List<HttpMultipartField> fields = ((HttpMultipartMessage)upload.getRequestBody()).getMultipartFieldList();
    assertEquals(2, fields.size());
    // The field description is the part's Content-Disposition header, and its name and filename
    // are read as header options.
    assertEquals("text", fields.get(0).getMultipartFieldDescription().getHeaderFieldOption("name"));
    assertEquals("hello", fields.get(0).getRequestMessages().get(0).getText());
    assertEquals("data.txt", fields.get(1).getMultipartFieldDescription().getHeaderFieldOption("filename"));
    // The file field's own Content-Type header gives its content type.
    assertEquals("text/plain", fields.get(1).getContentType(substitutor));
    assertTrue(fields.get(1).getRequestMessages().get(0) instanceof HttpInputFile);
    // "> handler.js" after the closing boundary is a response handler given as a file path, not as
    // an inline script.
    assertEquals("handler.js", upload.getResponseHandler().getFilePath().getPresentablePath());
  }
}
