/*
 * Turns a curl command line into a RestClientRequest. splitWords first breaks the text into
 * shell-like words. The loop then maps each short flag to its long name, reads the option's value
 * from the same word or the next one, and fills headers, auth data, body text or multipart parts
 * on the request. After the loop a URL is required, the method defaults to POST when a body or
 * form was given, and a multipart request gets its boundary appended to the Content-Type header.
 * Every failure surfaces as a CurlParseException whose Type names the cause.
 */
package com.intellij.ws.converters.curl.parser;

import com.intellij.ws.converters.curl.Utils;
import com.intellij.ws.converters.curl.exceptions.CurlParseException;
import com.intellij.ws.converters.curl.exceptions.CurlParseException.Type;
import com.intellij.ws.rest.client.RestClientFormBodyPart;
import com.intellij.ws.rest.client.RestClientRequest;
import com.intellij.ws.rest.client.RestClientRequest.KeyValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CurlParser {
  private static final String CONTENT_TYPE = "Content-Type";

  @NotNull
  public RestClientRequest parseToRestClientRequest(@NotNull String curlCommand) throws CurlParseException {
    List<String> words = splitWords(curlCommand);
    // The first word must be exactly curl; a path prefix or other letter case is rejected as
    // NOT_CURL.
    if (words.isEmpty() || !words.get(0).equals("curl")) throw new CurlParseException(Type.NOT_CURL, "The command must start with 'curl'");
    RestClientRequest request = new RestClientRequest();
    // url keeps the last bare word or --url value, so a later URL replaces an earlier one; method
    // stays null unless -X or --request gives one.
    String url = null, method = null;
    for (int i = 1; i < words.size(); i++) {
      String word = words.get(i), option, value = null;
      if (Utils.isLongOption(word)) {
        option = word.substring(2);
        // Options that Utils reports as always set are skipped before any value lookup, so they
        // never consume the following word.
        if (Utils.isAlwaysSetLongOption(option)) continue;
        if (!Utils.isKnownLongOption(option)) throw unknownOption(word);
      }
      else if (Utils.isShortOption(word)) {
        String flag = word.substring(1);
        if (Utils.isAlwaysSetShortOption(flag)) continue;
        if (!Utils.isKnownShortOption(flag)) throw unknownOption(word);
        // Only the first character picks the long name; any known short flag other than X, H, u
        // and F is handled as data.
        switch (flag.charAt(0)) {
          case 'X':
            option = "request";
            break;
          case 'H':
            option = "header";
            break;
          case 'u':
            option = "user";
            break;
          case 'F':
            option = "form";
            break;
          default:
            option = "data";
        }
        // the value may be attached, as in -XPOST
        if (flag.length() > 1) value = flag.substring(1);
        // The word is cut to the flag alone, e.g. -XPOST becomes -X, so a MISSING_VALUE message
        // names just the option.
        word = word.substring(0, 2);
      }
      else {
        // A word that is not an option is taken as the URL; when several appear, the last one
        // wins.
        url = word;
        continue;
      }
      if (value == null) {
        // The pre-increment moves i onto the value word so the loop does not read it again; an
        // option that ends the command has no value and fails.
        if (++i == words.size()) throw new CurlParseException(Type.MISSING_VALUE, "Option " + word + " needs a value");
        value = words.get(i);
      }
      // colon is computed once here and used only by the header and user cases.
      int colon = value.indexOf(':');
      switch (option) {
        case "url":
          url = value;
          break;
        case "request":
          if (!Utils.isValidRequestOption(value)) throw invalidValue("Unsupported HTTP method: " + value);
          method = value;
          break;
        case "header":
          if (colon <= 0) throw invalidValue("Invalid header: " + value);
          String name = value.substring(0, colon).trim(), header = value.substring(colon + 1).trim();
          // A repeated Content-Type does not add a second entry: the existing value is replaced by
          // what Utils.updateContentTypeIfNeeded returns. This also covers the type that -d or -F
          // added earlier. Other repeated headers are simply appended.
          KeyValuePair contentType = name.equalsIgnoreCase(CONTENT_TYPE) ? findHeader(request, CONTENT_TYPE) : null;
          if (contentType != null) {
            contentType.value = Utils.updateContentTypeIfNeeded(request, header, contentType.value);
          }
          else {
            request.headers.add(new KeyValuePair(name, header));
          }
          break;
        case "user":
          // Splits at the first colon only, so 'u:p:q' gives user u and password p:q; with no
          // colon the password is empty.
          String user = colon < 0 ? value : value.substring(0, colon), password = colon < 0 ? "" : value.substring(colon + 1);
          // The credentials apply to any host, port and realm for the Basic scheme; a later -u
          // replaces earlier auth data.
          request.authData = new RestClientRequest.AuthData(
            new AuthScope(AuthScope.ANY_HOST, AuthScope.ANY_PORT, AuthScope.ANY_REALM, "Basic"),
            new UsernamePasswordCredentials(user, password));
          break;
        case "form":
          addFormPart(request, value);
          break;
        default:
          // Every remaining option lands here; data-urlencode values are first encoded by Utils,
          // all others are appended as given.
          addData(request, option.equals("data-urlencode") ? Utils.encodeData(value) : value);
      }
    }
    if (url == null) throw new CurlParseException(Type.NO_URL, "No URL given");
    request.urlBase = url;
    // An explicit method wins; otherwise a body or form makes it POST, and with neither the
    // request keeps its initial httpMethod.
    if (method != null) {
      request.httpMethod = method;
    }
    else if (request.haveTextToSend || request.isFileUpload) {
      request.httpMethod = "POST";
    }
    // addFormPart adds a Content-Type header whenever none exists, so findHeader is not null here.
    // The boundary is appended once after all parts, giving e.g. multipart/form-data;
    // boundary=WebAppBoundary.
    if (request.isFileUpload) findHeader(request, CONTENT_TYPE).value += "; boundary=" + request.multipartBoundary;
    return request;
  }

  /**
   * Successive data values are joined with &, so -d a=1 -d b=2 gives a=1&b=2. The form-urlencoded
   * Content-Type is added only if no Content-Type header exists yet.
   */
  private static void addData(RestClientRequest request, String data) {
    // Body text and multipart parts exclude each other in either order; addFormPart makes the
    // matching check.
    if (request.isFileUpload) throw invalidValue("Options --data and --form cannot be used together");
    request.textToSend = request.haveTextToSend ? request.textToSend + "&" + data : data;
    request.haveTextToSend = true;
    if (findHeader(request, CONTENT_TYPE) == null) request.headers.add(new KeyValuePair(CONTENT_TYPE, "application/x-www-form-urlencoded"));
  }

  /**
   * Each form value must be name=content with a nonempty name. Content starting with @ is a file
   * path whose last name becomes the part's file name; any other content is sent as text.
   */
  private static void addFormPart(RestClientRequest request, String part) {
    if (request.haveTextToSend) throw invalidValue("Options --data and --form cannot be used together");
    int eq = part.indexOf('=');
    if (eq <= 0) throw invalidValue("Invalid form part: " + part);
    String name = part.substring(0, eq), content = part.substring(eq + 1);
    if (content.startsWith("@")) {
      File file = new File(content.substring(1));
      request.formBodyPart.add(RestClientFormBodyPart.create(name, file.getName(), file, null));
    }
    else {
      request.formBodyPart.add(RestClientFormBodyPart.create(name, content, null));
    }
    request.isFileUpload = true;
    // One fixed boundary serves all parts; it is stored on the request and appended to the header
    // after parsing ends.
    request.multipartBoundary = "WebAppBoundary";
    if (findHeader(request, CONTENT_TYPE) == null) request.headers.add(new KeyValuePair(CONTENT_TYPE, "multipart/form-data"));
  }

  @Nullable
  private static KeyValuePair findHeader(RestClientRequest request, String name) {
    // Header names compare case-insensitively and the first match is returned, or null when there
    // is none.
    return request.headers.stream().filter(header -> header.key.equalsIgnoreCase(name)).findFirst().orElse(null);
  }

  private static CurlParseException unknownOption(String option) {
    return new CurlParseException(Type.UNKNOWN_OPTION, "Unknown option: " + option);
  }

  private static CurlParseException invalidValue(String message) {
    return new CurlParseException(Type.INVALID_VALUE, message);
  }

  // like a shell: quotes group, a backslash escapes, a backslash before a line break continues the line
  private static List<String> splitWords(String command) {
    // inWord tells an empty quoted word from no word at all, so '' still yields an empty string.
    List<String> words = new ArrayList<>();
    StringBuilder word = new StringBuilder();
    boolean inWord = false;
    // quote holds the currently open quote character, or 0 outside quotes.
    char quote = 0;
    int len = command.length();
    for (int i = 0; i < len; i++) {
      char c = command.charAt(i);
      // Inside single quotes every character, backslash included, is literal until the closing
      // quote.
      if (quote == '\'') {
        if (c == '\'') {
          quote = 0;
        }
        else {
          word.append(c);
        }
      }
      else if (c == '\\' && i + 1 < len && (quote == 0 || "\"\\$`\n\r".indexOf(command.charAt(i + 1)) >= 0)) {
        char next = command.charAt(++i);
        // A backslash before CRLF or LF joins the lines and adds nothing, so 'curl \' followed by
        // a break and 'url' gives the words curl and url.
        if (next == '\r' && i + 1 < len && command.charAt(i + 1) == '\n') {
          i++;
        }
        else if (next != '\n') {
          word.append(next);
          inWord = true;
        }
      }
      else if (quote == '"') {
        if (c == '"') {
          quote = 0;
        }
        else {
          word.append(c);
        }
      }
      else if (c == '\'' || c == '"') {
        // Opening a quote starts a word even if the quote closes empty.
        quote = c;
        inWord = true;
      }
      else if (Character.isWhitespace(c)) {
        // Whitespace ends the current word; further whitespace in a run adds nothing because
        // inWord is already false.
        if (inWord) words.add(word.toString());
        word.setLength(0);
        inWord = false;
      }
      else {
        word.append(c);
        inWord = true;
      }
    }
    // An unmatched quote fails the whole parse instead of returning partial words.
    if (quote != 0) throw new CurlParseException(Type.UNCLOSED_QUOTE, "Unclosed quote " + quote);
    if (inWord) words.add(word.toString());
    return words;
  }
}
