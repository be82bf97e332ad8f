/*
 * Runs the HTTP requests of a run configuration and shows each exchange in a test-runner console.
 * execute attaches the console to a process handler with no real process behind it. On a pooled
 * thread it passes each request to run, which builds the request under a read action, sends it
 * through send and createEntity with Apache HttpClient, prints the response and hands it to the
 * optional response handler. The handler is terminated with exit code 0 only when every request
 * succeeds, and 1 otherwise.
 */
package com.intellij.ws.http.request.run;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.process.NopProcessHandler;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.testframework.sm.SMTestRunnerConnectionUtil;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ws.http.request.HttpRequestVariableSubstitutor;
import com.intellij.ws.http.request.cookies.CookieStorageInvalidFileException;
import com.intellij.ws.http.request.cookies.HttpRequestCookiesStorage;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.run.config.HttpRequestExecutionConfig;
import com.intellij.ws.http.request.run.config.HttpSingleRequestExecutionConfig;
import com.intellij.ws.http.request.run.console.HttpResponseOutputAdapter;
import com.intellij.ws.http.request.run.console.HttpResponsePresentation;
import com.intellij.ws.rest.client.RestClientFileUtil;
import com.intellij.ws.rest.client.RestClientFormBodyPart;
import com.intellij.ws.rest.client.RestClientRequest;
import com.intellij.ws.rest.client.RestClientResponse;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicAuthCache;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.util.EntityUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RunHttpRequestProfileState implements RunProfileState {
  /**
   * Matches space, double quote, angle brackets, backslash, caret, backtick, braces and the
   * vertical bar; each match becomes % plus two hex digits of its code, e.g. a space (32) gives
   * %20 and { (0x7B) gives %7B.
   */
  private static final Pattern UNSAFE = Pattern.compile("[ \"<>\\\\^`{|}]");
  private final Project myProject;
  private final HttpRequestExecutionConfig myConfig;
  private final SMTRunnerConsoleProperties myProperties;
  private final HttpRequestVariableSubstitutor mySubstitutor;

  public RunHttpRequestProfileState(@NotNull Project project, @NotNull HttpRequestExecutionConfig config,
                                    @NotNull SMTRunnerConsoleProperties properties, @NotNull HttpRequestVariableSubstitutor substitutor) {
    myProject = project;
    myConfig = config;
    myProperties = properties;
    mySubstitutor = substitutor;
  }

  @NotNull
  @Override
  public ExecutionResult execute(Executor executor, @NotNull ProgramRunner runner) {
    NopProcessHandler handler = new NopProcessHandler();
    ConsoleView console = SMTestRunnerConnectionUtil.createAndAttachConsole("HTTP Client", handler, myProperties);
    HttpResponseOutputAdapter output = HttpResponseOutputAdapter.createTest(handler);
    // Requests are sent off the calling thread, so execute returns while they are still running.
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      int exitCode = 1;
      try {
        // getRequests reads PSI, hence the read action; allMatch stops at the first request whose
        // run returns false, so the requests after it are never sent.
        exitCode = ReadAction.compute(myConfig::getRequests).stream().allMatch(request -> run(request, output)) ? 0 : 1;
      }
      catch (RuntimeException e) {
        // An unexpected runtime failure is printed as an error response and leaves the exit code
        // at 1.
        printError(output, String.valueOf(e));
      }
      finally {
        // Runs on every path, so the console always learns that the run has ended.
        handler.notifyProcessTerminated(exitCode);
      }
    });
    return new DefaultExecutionResult(console, handler);
  }

  private boolean run(HttpRequest psiRequest, HttpResponseOutputAdapter output) {
    // Computed once and reused for printEnd, so the start and end messages carry the same name
    // even when the request fails.
    String name = ReadAction.compute(() -> new HttpSingleRequestExecutionConfig(psiRequest).getName(mySubstitutor));
    long start = System.currentTimeMillis();
    output.printStart(name);
    try {
      // PSI and variable values are read under a read action; sending below runs without it.
      HttpRunRequestInfo info = ReadAction.compute(() -> HttpRunRequestInfo.create(psiRequest, mySubstitutor));
      RestClientRequest request = info.getRequest();
      // characters that a URI may not hold as written are percent-encoded
      URIBuilder uriBuilder = new URIBuilder(UNSAFE.matcher(request.getURL()).replaceAll(m -> String.format("%%%02X", (int)m.group().charAt(0))));
      // Query parameters are appended only when enabled, after any query already present in the
      // URL.
      if (request.parametersEnabled) request.parameters.forEach(p -> uriBuilder.addParameter(p.getKey(), p.getValue()));
      URI uri = uriBuilder.build();
      // Null when the request config does not keep cookies, which skips both cookie steps below.
      HttpRequestCookiesStorage cookies = request.config.mySaveCookies ? HttpRequestCookiesStorage.getInstance(myProject) : null;
      // an unusable cookie jar is reported by the response's cookie note
      try {
        if (cookies != null) cookies.saveToRequest(request);
      }
      catch (CookieStorageInvalidFileException ignored) {
      }
      RestClientResponse response = send(request, uri);
      try {
        if (cookies != null) cookies.setCookies(response.getCookies());
      }
      catch (CookieStorageInvalidFileException ignored) {
      }
      // The response goes to history only when logging is on; otherwise saved is null, the console
      // gets no file path and the post-processor below is skipped.
      File saved = request.config.myLogResponse ? HttpRequestHistoryManager.getInstance(myProject).saveResponse(response) : null;
      String mimeType = response.getContentType().getMimeType();
      FileType type = RestClientFileUtil.findFileType(mimeType);
      boolean text = mimeType.startsWith("text/") || type != null && !type.isBinary();
      // The reason is shown in parentheses only when the server sent one: status 200 with reason
      // OK, 35 ms and a 12-byte body give Response code: 200 (OK); Time: 35ms; Content length: 12
      // bytes.
      String reason = response.getReasonPhrase().isEmpty() ? "" : " (" + response.getReasonPhrase() + ")";
      String status = "Response code: " + response.getStatusCode() + reason + "; Time: " + response.getTime() + "ms; Content length: " +
        response.getContent().length + " bytes";
      // The body is shown as text only when it is text and not empty; highlighting falls back to
      // plain text when no file type was found or the body is binary.
      HttpResponsePresentation.createResponse(request.httpMethod + " " + uri, response.getContentAsString(), status,
          text && response.getContent().length > 0, request.config.mySaveCookies)
        .print(myProject, output, saved != null ? saved.getPath() : null, text && type != null ? type : PlainTextFileType.INSTANCE, t -> true);
      // The post-processor gets the saved file's name, or null when none was saved.
      if (request.config.myLogResponse) info.getPostProcessor().process(myProject, request, saved != null ? saved.getName() : null);
      HttpClientResponseHandler handler = info.getResponseHandler();
      if (handler != null) handler.execute(myProject, response, output);
      return true;
    }
    catch (HttpRequestValidationException | URISyntaxException | IOException | ExecutionException e) {
      // a failed response handler has printed its error already
      if (!(e instanceof ExecutionException)) {
        // The error text is the exception's message, else its cause's message, else the
        // exception's class name when there is no cause.
        printError(output, StringUtil.notNullize(e.getMessage(), e.getCause() != null ? e.getCause().getMessage() : e.getClass().getSimpleName()));
      }
      // A false result makes allMatch in execute stop the run and end it with exit code 1.
      return false;
    }
    finally {
      output.printEnd(name, System.currentTimeMillis() - start);
    }
  }

  private void printError(HttpResponseOutputAdapter output, String message) {
    HttpResponsePresentation.createErrorResponse(message + "\n").print(myProject, output, null, PlainTextFileType.INSTANCE, t -> true);
  }

  private static RestClientResponse send(RestClientRequest request, URI uri) throws IOException {
    RequestBuilder builder = RequestBuilder.create(request.httpMethod).setUri(uri).setEntity(createEntity(request));
    // the client computes the length of the body itself
    request.headers.stream().filter(header -> !StringUtil.equalsIgnoreCase(header.getKey(), "Content-Length"))
      .forEach(header -> builder.addHeader(header.getKey(), header.getValue()));
    // every cookie the response sets is kept, an expired one too: its record replaces the stored one and leaves the file at the next request
    List<Cookie> received = new ArrayList<>();
    // Records each cookie added to the store, so the cookies the response sets can be handed back
    // in the result.
    BasicCookieStore cookieStore = new BasicCookieStore() {
      @Override
      public synchronized void addCookie(Cookie cookie) {
        received.add(cookie);
        super.addCookie(cookie);
      }
    };
    for (Cookie cookie : request.cookies) {
      // The cookie's domain is also recorded as its Domain attribute, which the standard cookie
      // spec consults when matching cookies to the request host.
      if (cookie instanceof BasicClientCookie) ((BasicClientCookie)cookie).setAttribute(ClientCookie.DOMAIN_ATTR, cookie.getDomain());
      cookieStore.addCookie(cookie);
    }
    // Preloading went through addCookie too, so received is emptied here to keep only cookies from
    // the exchange.
    received.clear();
    HttpClientContext context = HttpClientContext.create();
    context.setCookieStore(cookieStore);
    // Redirect following comes from the request config; cookies are parsed and matched by the
    // standard spec.
    context.setRequestConfig(RequestConfig.custom().setRedirectsEnabled(request.config.myFollowRedirects).setCookieSpec(CookieSpecs.STANDARD).build());
    if (request.authData != null) {
      BasicCredentialsProvider credentials = new BasicCredentialsProvider();
      credentials.setCredentials(request.authData.getScope(), request.authData.getAuthCredentials());
      context.setCredentialsProvider(credentials);
      if ("BASIC".equals(request.authData.getScope().getScheme())) {
        // Basic is sent at once, without waiting for the server's challenge
        BasicAuthCache authCache = new BasicAuthCache();
        authCache.put(URIUtils.extractHost(uri), new BasicScheme());
        context.setAuthCache(authCache);
      }
    }
    // Timing covers the whole exchange up to reading the full body, so the reported time includes
    // the download.
    long start = System.currentTimeMillis();
    try (CloseableHttpClient client = HttpClients.createDefault(); CloseableHttpResponse response = client.execute(builder.build(), context)) {
      HttpEntity entity = response.getEntity();
      // A response without an entity gets empty content and, below, a text/plain content type.
      byte[] content = entity != null ? EntityUtils.toByteArray(entity) : new byte[0];
      ContentType type = entity != null ? ContentType.getLenient(entity) : null;
      // A missing reason phrase becomes the empty string, which run treats as no reason.
      RestClientResponse result = new RestClientResponse(response.getStatusLine().getStatusCode(),
        StringUtil.notNullize(response.getStatusLine().getReasonPhrase()), response.getAllHeaders(), content,
        type != null ? type : ContentType.create("text/plain"), System.currentTimeMillis() - start);
      result.getCookies().addAll(received);
      return result;
    }
  }

  @Nullable
  private static HttpEntity createEntity(RestClientRequest request) {
    // Body kinds are tried in order: multipart form, whole file, then text; a request with none of
    // them gets a null entity and so no body.
    if (request.isFileUpload) {
      MultipartEntityBuilder builder = MultipartEntityBuilder.create().setBoundary(request.multipartBoundary);
      for (RestClientFormBodyPart part : request.formBodyPart) {
        // A part's declared content type wins; otherwise a file part is application/octet-stream
        // and a text part is text/plain in UTF-8.
        ContentType type = part.contentType != null ? ContentType.parse(part.contentType)
          : part.isFile() ? ContentType.DEFAULT_BINARY : ContentType.create("text/plain", StandardCharsets.UTF_8);
        // A text part whose type has no charset gets UTF-8 added, so a declared text/csv is sent
        // as text/csv; charset=UTF-8, and a null value is sent empty.
        FormBodyPartBuilder partBuilder = FormBodyPartBuilder.create(part.name, part.isFile()
          ? new FileBody(new File(part.filePath), type, part.fileName)
          : new StringBody(StringUtil.notNullize(part.value), type.getCharset() != null ? type : type.withCharset(StandardCharsets.UTF_8)));
        part.headers.forEach(header -> partBuilder.addField(header.getKey(), header.getValue()));
        builder.addPart(partBuilder.build());
      }
      return builder.build();
    }
    if (request.haveFileToSend) return new FileEntity(new File(request.filesToSend));
    // Text is encoded in the charset of the first Content-Type header that names one, else UTF-8;
    // e.g. with charset=ISO-8859-1 the letter é becomes the single byte 0xE9.
    Charset charset = request.headers.stream().filter(header -> StringUtil.equalsIgnoreCase(header.getKey(), "Content-Type"))
      .map(header -> ContentType.parse(header.getValue()).getCharset()).filter(Objects::nonNull).findFirst().orElse(StandardCharsets.UTF_8);
    return request.haveTextToSend ? new ByteArrayEntity(request.textToSend.getBytes(charset)) : null;
  }
}
