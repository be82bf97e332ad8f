/*
 * Converts HTTP requests between the plain-text request format and RestClientRequest objects, in
 * both directions. toPsiHttpRequest serializes a request as doc-comment tag lines, the request
 * line with its query, an Authorization line, headers, one kind of body, an optional response-file
 * line and a trailing separator. toRestClientRequest walks a parsed HttpRequest and fills a new
 * RestClientRequest, substituting variables in the URL, query, headers and bodies. It resolves
 * input-file references to real files, writing temp copies when variables change their content or
 * when they live inside a jar. All methods are static and share only the string constants.
 */
package com.intellij.ws.http.request;

import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceUtil;
import com.intellij.util.LineSeparator;
import com.intellij.util.PathUtil;
import com.intellij.ws.http.request.documentation.comments.HttpDocComment;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoCookieJarTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoLogResponseTag;
import com.intellij.ws.http.request.documentation.comments.psi.HttpDocNoRedirectTag;
import com.intellij.ws.http.request.psi.HttpFilePath;
import com.intellij.ws.http.request.psi.HttpHeaderField;
import com.intellij.ws.http.request.psi.HttpHeaderFieldValue;
import com.intellij.ws.http.request.psi.HttpInputFile;
import com.intellij.ws.http.request.psi.HttpMessageBody;
import com.intellij.ws.http.request.psi.HttpMultipartField;
import com.intellij.ws.http.request.psi.HttpMultipartMessage;
import com.intellij.ws.http.request.psi.HttpQuery;
import com.intellij.ws.http.request.psi.HttpQueryParameter;
import com.intellij.ws.http.request.psi.HttpRequest;
import com.intellij.ws.http.request.psi.HttpRequestBody;
import com.intellij.ws.http.request.psi.HttpRequestMessage;
import com.intellij.ws.http.request.psi.HttpRequestMessagesGroup;
import com.intellij.ws.http.request.psi.HttpRequestTarget;
import com.intellij.ws.http.request.run.HttpRequestValidationException;
import com.intellij.ws.rest.client.HttpRequestConfig;
import com.intellij.ws.rest.client.RestClientBundle;
import com.intellij.ws.rest.client.RestClientFormBodyPart;
import com.intellij.ws.rest.client.RestClientRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import one.util.streamex.StreamEx;

import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestPsiConverter {

  /**
   * Prefix for temp files that hold multipart text written to disk and content read from jar URLs.
   */
  private static final String DEFAULT_TMP_INPUT_FILE_NAME = "http_request_input_file";
  /**
   * Prefix of each input-file line in a serialized body; each "< path" line names one file whose
   * content is sent.
   */
  private static final String INPUT_SIGN = "< ";
  /**
   * Written after every serialized request, so several outputs can be concatenated into one text.
   */
  private static final String REQUEST_SEPARATOR = "###";

  @NotNull
  public static String getSeparator() {
    return REQUEST_SEPARATOR;
  }

  @NotNull
  public static String toPsiHttpRequest(@NotNull RestClientRequest request) {
    // Passing null for the response file means no "<> " line is written.
    return toPsiHttpRequest(request, null);
  }

  @NotNull
  public static String toPsiHttpRequest(@NotNull RestClientRequest request, @Nullable final String responseFileName) {
    final StringBuilder result = new StringBuilder();
    // Tag lines go first so they sit directly above the request line they configure.
    appendDocComment(result, request.config);
    result.append(StringUtil.notNullize(request.httpMethod));
    result.append(" ");
    result.append(request.getURL());
    // The query is written only when parameters are enabled and present; keys and values are
    // joined verbatim, with no URL encoding here.
    if (request.parametersEnabled && !request.parameters.isEmpty()) {
      result.append("?");
      final String queryString = StringUtil.join(request.parameters,
                                                 param -> param.getKey() + "=" + param.getValue(), "&");
      result.append(queryString);
    }

    if (request.authData != null) {
      final String scheme = request.authData.getScope().getScheme();
      final Credentials credentials = request.authData.getAuthCredentials();
      // An Authorization line is written only for username/password credentials with a non-empty
      // scheme; a scheme of "BASIC" is normalized to "Basic", giving "Authorization: Basic user
      // pass".
      if (StringUtil.isNotEmpty(scheme) && credentials instanceof UsernamePasswordCredentials) {
        result.append("\n");
        result.append("Authorization").append(": ");
        result.append(StringUtil.capitalize(StringUtil.toLowerCase(scheme))).append(" ");
        final UsernamePasswordCredentials userCredentials = (UsernamePasswordCredentials)credentials;
        result.append(userCredentials.getUserName()).append(" ").append(userCredentials.getPassword());
      }
    }

    if (!request.headers.isEmpty()) {
      result.append("\n");
      final String params = StringUtil.join(request.headers,
                                            param -> param.getKey() + ": " + param.getValue(), "\n");
      result.append(params);
    }

    // The three body kinds are exclusive and checked in order: multipart first, then input files,
    // then plain text.
    if (request.isFileUpload && !request.formBodyPart.isEmpty()) {
      result.append("\n\n");
      for (RestClientFormBodyPart bodyPart : request.formBodyPart) {
        // Each part is opened by "--" plus the boundary, and after the last part the closing
        // "--boundary--" line ends the body.
        result.append("--").append(request.multipartBoundary);
        final String partPsiRepresentation = bodyPart.toPsiRepresentation();
        result.append("\n").append(partPsiRepresentation).append("\n");
      }
      result.append("--").append(request.multipartBoundary).append("--");
    }
    else if (request.haveFileToSend && StringUtil.isNotEmpty(request.filesToSend)) {
      // filesToSend may hold several paths joined by the platform path separator; on Unix
      // "a.json:b.json" becomes "< a.json\n< b.json".
      String inputFiles =
        StreamEx.of(request.filesToSend.split(File.pathSeparator)).map(path -> INPUT_SIGN + path).joining("\n");
      result.append("\n\n");
      result.append(inputFiles);
    }
    else if (request.haveTextToSend && StringUtil.isNotEmpty(request.textToSend)) {
      result.append("\n\n");
      // Line separators are normalized so the body matches the "\n" used everywhere else in the
      // output.
      result.append(StringUtil.convertLineSeparators(request.textToSend));
    }

    if (StringUtil.isNotEmpty(responseFileName)) {
      result.append("\n\n");
      result.append("<> ").append(responseFileName);
    }

    result.append("\n\n").append(getSeparator()).append("\n\n");
    return result.toString();
  }

  public static void appendDocComment(@NotNull StringBuilder result, @NotNull HttpRequestConfig config) {
    if (!config.myFollowRedirects) {
      result.append("# ").append("@no-redirect").append("\n");
    }
    if (!config.myLogResponse) {
      result.append("# ").append("@no-log").append("\n");
    }
    if (!config.mySaveCookies) {
      result.append("# ").append("@no-cookie-jar").append("\n");
    }
  }

  /**
   * Builds a request from the parsed element. URL, query, headers and bodies are resolved through
   * the substitutor, and any unresolvable URL, query key or file path raises
   * HttpRequestValidationException instead of returning a partial request.
   */
  @NotNull
  public static RestClientRequest toRestClientRequest(@NotNull HttpRequest element,
                                                      @NotNull HttpRequestVariableSubstitutor substitutor)
    throws HttpRequestValidationException {
    final HttpRequestTarget target = element.getRequestTarget();
    final String url = element.getHttpUrl(substitutor);
    // An URL that is empty after substitution rejects the whole request.
    if (StringUtil.isEmpty(url)) {
      throw new HttpRequestValidationException(RestClientBundle.message("rest.client.request.url.is.invalid"));
    }
    final RestClientRequest request = new RestClientRequest();
    request.urlBase = url;
    request.httpMethod = element.getHttpMethod();
    request.urlPath = "";
    final HttpQuery query = target != null ? target.getQuery() : null;
    if (query != null) {
      for (HttpQueryParameter parameter : query.getQueryParameterList()) {
        final String key = parameter.getKey(substitutor);
        final String value = parameter.getValue(substitutor);
        // A parameter whose key is empty rejects the request; a null value is kept as an empty
        // string.
        if (StringUtil.isNotEmpty(key)) {
          request.parameters.add(new RestClientRequest.KeyValuePair(key, StringUtil.notNullize(value)));
        }
        else {
          throw new HttpRequestValidationException(RestClientBundle.message("rest.client.request.query.is.invalid", parameter.getText()));
        }
      }
    }
    // Parameters count as enabled only when at least one was parsed.
    request.parametersEnabled = !request.parameters.isEmpty();

    for (HttpHeaderField field : element.getHeaderFieldList()) {
      final String name = field.getHeaderFieldName().getText();
      // Each header goes through a preprocessor picked by the header's name, and that preprocessor
      // adds it to the request.
      HttpHeaderFieldPreprocessor.create(name).addHeader(request, field, substitutor);
    }

    // Both bodies start as empty strings so they are non-null even when the element has no body.
    request.textToSend = "";
    request.filesToSend = "";
    final HttpRequestBody body = element.getRequestBody();
    if (body instanceof HttpRequestMessagesGroup) {
      final List<HttpRequestMessage> messages = ((HttpRequestMessagesGroup)body).getRequestMessageList();
      if (!messages.isEmpty()) {
        // A body made of exactly one input file is sent as a file, possibly a temp copy with
        // variables filled; any other mix of messages is concatenated into text, with input-file
        // contents inlined.
        if (messages.size() == 1 && messages.get(0) instanceof HttpInputFile) {
          final File file = getFileToSend((HttpInputFile)messages.get(0), substitutor);
          request.filesToSend = PathUtil.toSystemIndependentName(file.getPath());
          request.haveFileToSend = StringUtil.isNotEmpty(request.filesToSend);
        }
        else {
          request.textToSend = getTextToSend(element.getContainingFile(), messages, substitutor);
          request.haveTextToSend = StringUtil.isNotEmpty(request.textToSend);
        }
      }
    }
    else if (body instanceof HttpMultipartMessage) {
      request.isFileUpload = true;
      // The boundary comes from the request's own Content-Type header and is null when the header
      // or its option is absent.
      request.multipartBoundary = getMultipartBoundary(element);
      request.formBodyPart = new ArrayList<>();

      final List<HttpMultipartField> fields = ((HttpMultipartMessage)body).getMultipartFieldList();
      for (int i = 0; i < fields.size(); i++) {
        HttpMultipartField field = fields.get(i);
        // The loop index is passed so that a part without a name gets its position as its name.
        RestClientFormBodyPart bodyPart = newBodyPartBuilder(field, substitutor, i);
        for (HttpHeaderField header : field.getHeaderFieldList()) {
          bodyPart.addHeader(header.getName(), header.getValue(substitutor));
        }
        request.formBodyPart.add(bodyPart);
      }
    }

    // The config is read from the doc comment above the request, with each option on unless its
    // tag is present.
    request.config = toRequestConfig(HttpRequestPsiUtils.findDocComment(element));

    return request;
  }

  @NotNull
  private static HttpRequestConfig toRequestConfig(@Nullable HttpDocComment docComment) {
    // A missing doc comment or a missing tag leaves the option on; only the matching tag turns it
    // off.
    boolean followRedirects = docComment == null || docComment.getTags().stream().noneMatch(tag -> tag instanceof HttpDocNoRedirectTag);
    boolean logResponse = docComment == null || docComment.getTags().stream().noneMatch(tag -> tag instanceof HttpDocNoLogResponseTag);
    boolean saveCookies = docComment == null || docComment.getTags().stream().noneMatch(tag -> tag instanceof HttpDocNoCookieJarTag);
    return new HttpRequestConfig(followRedirects, logResponse, saveCookies);
  }

  @Nullable
  private static String getMultipartBoundary(@NotNull HttpRequest request) {
    final HttpHeaderField field = request.getHeaderField("Content-Type");
    if (field != null) {
      final HttpHeaderFieldValue contentType = field.getHeaderFieldValue();
      return contentType != null ? contentType.getHeaderFieldOption("boundary") : null;
    }
    return null;
  }

  @NotNull
  public static RestClientFormBodyPart newBodyPartBuilder(@NotNull HttpMultipartField field,
                                                          @NotNull HttpRequestVariableSubstitutor substitutor,
                                                          int index)
    throws HttpRequestValidationException {
    final HttpHeaderFieldValue description = field.getMultipartFieldDescription();
    // The name falls back to the part's index when there is no description or the name option is
    // empty, so an unnamed third field is named "2".
    String name = description != null ? description.getHeaderFieldOption("name") : String.valueOf(index);
    name = StringUtil.isEmpty(name) ? String.valueOf(index) : name;

    final String filename =
      description != null ? description.getHeaderFieldOption("filename") : null;

    // A filename option makes this a file part; without one the part's messages are joined into
    // text.
    if (StringUtil.isNotEmpty(filename)) {
      final File file = getFileToUpload(field, filename, substitutor);
      return RestClientFormBodyPart.create(name, filename, file, field.getContentType(substitutor));
    }
    else {
      final String text = getTextToSend(field.getContainingFile(), field.getRequestMessages(), substitutor);
      return RestClientFormBodyPart.create(name, text, field.getContentType(substitutor));
    }
  }

  /**
   * The fieldName argument receives the filename option from newBodyPartBuilder and is only used
   * in the error message.
   */
  @NotNull
  private static File getFileToUpload(@NotNull HttpMultipartField field,
                                      @NotNull String fieldName,
                                      @Nullable HttpRequestVariableSubstitutor substitutor)
    throws HttpRequestValidationException {
    final List<HttpRequestMessage> messages = field.getRequestMessages();
    // A single input-file message is used as the file itself; anything else is joined into text
    // and written to a new temp file.
    if (messages.size() == 1 && messages.get(0) instanceof HttpInputFile) {
      return getFileToSend((HttpInputFile)messages.get(0), substitutor);
    }
    else {
      final File file;
      try {
        file = FileUtil.createTempFile(DEFAULT_TMP_INPUT_FILE_NAME, ".txt");
        FileUtil.writeToFile(file, getTextToSend(field.getContainingFile(), messages, substitutor));
      }
      catch (IOException e) {
        throw new HttpRequestValidationException(
          RestClientBundle.message("rest.client.request.cannot.create.file", fieldName));
      }
      return file;
    }
  }

  /**
   * Joins the messages' text in order, putting the separator between messages but not after the
   * last one.
   */
  @NotNull
  private static String getTextToSend(@Nullable PsiFile file,
                                      @NotNull List<HttpRequestMessage> messages,
                                      @Nullable HttpRequestVariableSubstitutor substitutor)
    throws HttpRequestValidationException {
    final String lineSeparator;
    // The containing file's own line separator is looked up only when there are two or more
    // messages, since with fewer no separator is written.
    if (file != null && messages.size() >= 2) {
      lineSeparator = FileDocumentManager.getInstance().getLineSeparator(file.getVirtualFile(), file.getProject());
    }
    else {
      lineSeparator = LineSeparator.getSystemLineSeparator().getSeparatorString();
    }

    final StringBuilder result = new StringBuilder();
    for (int i = 0; i < messages.size(); i++) {
      HttpRequestMessage message = messages.get(i);
      // A message of any other type adds no text, but still gets a separator placed after it.
      if (message instanceof HttpMessageBody) {
        result.append(fillVariables(message.getText(), substitutor));
      }
      else if (message instanceof HttpInputFile) {
        result.append(fillVariables(loadFileContent(resolveFileUrl((HttpInputFile)message)), substitutor));
      }

      if (i != messages.size() - 1) {
        result.append(lineSeparator);
      }
    }

    return result.toString();
  }

  @NotNull
  private static String fillVariables(@NotNull String messageBody, @Nullable HttpRequestVariableSubstitutor substitutor) {
    if (substitutor != null) {
      final List<TextRange> variablesRanges = HttpRequestPsiUtils.collectVariablesRangesInMessageBody(messageBody);
      if (!variablesRanges.isEmpty()) {
        final StringBuilder result = new StringBuilder(messageBody.length());
        int lastVariableRangeEndOffset = 0;
        for (TextRange variableRange : variablesRanges) {
          result.append(messageBody, lastVariableRangeEndOffset, variableRange.getStartOffset());
          final TextRange valueNameRange = HttpRequestPsiUtils.getVariableNameRange(messageBody, variableRange);
          final String variableValue = substitutor.getVariableValue(valueNameRange.substring(messageBody),
                                                                    variableRange.substring(messageBody));
          result.append(variableValue);
          lastVariableRangeEndOffset = variableRange.getEndOffset();
        }
        result.append(messageBody, lastVariableRangeEndOffset, messageBody.length());

        return result.toString();
      }
    }
    return messageBody;
  }

  private static boolean isTextFile(@NotNull File file) {
    // Directories are never text files; other files count as text only when their type by name is
    // not binary.
    final FileType type = !file.isDirectory() ? FileTypeManager.getInstance().getFileTypeByFileName(file.getName()) : null;
    return type != null && !type.isBinary();
  }

  /**
   * Resolves an input file to a local file, copying it to a temp file when needed. Content behind
   * jar URLs is always copied to a temp ".txt" file. A text file whose content changes after
   * variables are filled is copied to a temp file with the same base name and extension. A file
   * without an extension, or a binary or unchanged one, is returned by its own path.
   */
  @NotNull
  private static File getFileToSend(@NotNull HttpInputFile message, HttpRequestVariableSubstitutor substitutor)
    throws HttpRequestValidationException {
    final String url = resolveFileUrl(message);
    final String protocol = VirtualFileManager.extractProtocol(url);
    if (!StringUtil.equals(protocol, "jar")) {
      final String path = VfsUtilCore.urlToPath(url);
      final File file = new File(PathUtil.toSystemDependentName(path));
      if (isTextFile(file)) {
        final String fileContent = loadFileContent(url);
        final String extension = PathUtil.getFileExtension(file.getName());
        final String fileContentWithVariables = fillVariables(fileContent, substitutor);
        if (extension != null && !StringUtil.equals(fileContent, fileContentWithVariables)) {
          return createTempFile(fileContentWithVariables, extension, FileUtilRt.getNameWithoutExtension(file.getName()));
        }
      }
      // Here the path is used in its system-independent form, not the converted one used for the
      // type check.
      return new File(path);
    }
    else {
      return createTempFile(loadFileContent(url), "txt", DEFAULT_TMP_INPUT_FILE_NAME);
    }
  }

  @NotNull
  private static File createTempFile(@NotNull String content, @NotNull String extension, @NotNull String filename)
    throws HttpRequestValidationException {
    File tmpFile;
    try {
      // Throws HttpRequestValidationException when the temp file cannot be created or written;
      // FileUtil.createTempFile makes the name unique, so repeated calls do not overwrite each
      // other.
      tmpFile = FileUtil.createTempFile(filename, "." + extension);
      FileUtil.writeToFile(tmpFile, content);
    }
    catch (IOException e) {
      throw new HttpRequestValidationException(RestClientBundle.message("rest.client.request.cannot.create.file.post"));
    }
    return tmpFile;
  }

  @NotNull
  private static String resolveFileUrl(@NotNull HttpInputFile message) throws HttpRequestValidationException {
    final HttpFilePath filePath = message.getFilePath();
    if (filePath == null) {
      throw new HttpRequestValidationException(RestClientBundle.message("rest.client.request.file.path.is.empty"));
    }

    final PsiFile file = FileReferenceUtil.findFile(filePath);
    if (file != null) {
      return file.getVirtualFile().getUrl();
    }

    final String path = filePath.getPresentablePath();
    if (FileUtil.isAbsolutePlatformIndependent(path)) {
      return VfsUtilCore.pathToUrl(path);
    }
    else {
      throw new HttpRequestValidationException(RestClientBundle.message("rest.client.request.file.path.is.invalid", path));
    }
  }

  @NotNull
  private static String loadFileContent(@NotNull String url) throws HttpRequestValidationException {
    try {
      final String protocol = VirtualFileManager.extractProtocol(url);
      if (!StringUtil.equals(protocol, "file")) {
        final VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
        if (file != null) {
          return VfsUtilCore.loadText(file);
        }
      }

      return FileUtil.loadFile(new File(PathUtil.toSystemDependentName(VfsUtilCore.urlToPath(url))));
    }
    catch (IOException e) {
      throw new HttpRequestValidationException(e.getMessage());
    }
  }
}
