package com.intellij.ws.http.request;

import com.intellij.idea.ExampleHost;
import com.intellij.idea.PluginLoader;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

/**
 * Starts the host behind the licence check: the HTTP request file type is handed to the host's
 * consumer as HttpRequestFileTypeFactory would.
 */
public final class HttpRequestTestHost {
  static {
    // Runs once per JVM, before any helper here. A loader failure is rethrown unchecked, so every
    // test class using this host fails at class initialisation.
    try {
      PluginLoader.load();
    }
    catch (Throwable e) {
      throw new IllegalStateException(e);
    }
    // Files ending in .http or .rest are parsed as HTTP request files from here on.
    new FileTypeConsumer().consume(HttpRequestFileType.INSTANCE, "http;rest");
  }

  private HttpRequestTestHost() {
  }

  /**
   * A project in the folder with the given files: name, text, name, text...
   */
  @NotNull
  public static Project project(@NotNull File folder, @NotNull String... namesAndTexts) throws IOException {
    // Arguments come in name/text pairs; an odd count throws on the last name. With no pairs, only
    // the project is made. Files are written before the project is opened.
    for (int i = 0; i < namesAndTexts.length; i += 2) FileUtil.writeToFile(new File(folder, namesAndTexts[i]), namesAndTexts[i + 1]);
    return new Project(folder.getPath());
  }

  /**
   * What the example host prints while it carries out the commands on the project folder.
   */
  @NotNull
  public static String run(@NotNull File folder, @NotNull String... commands) throws Throwable {
    ExampleHost host = new ExampleHost(folder.getPath());
    PrintStream out = System.out;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // Output is swapped for the whole run and restored in finally even when a command throws.
    // Capture and read-back both use UTF-8.
    System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
    try {
      for (String command : commands) host.run(command);
    }
    finally {
      System.setOut(out);
    }
    return bytes.toString(StandardCharsets.UTF_8);
  }

  /**
   * A local server: /json answers a JSON object, /redirect redirects to /echo, /cookie/V sets the
   * cookie sid=V, and any other path echoes the request line, some headers and the body.
   */
  @NotNull
  public static String server() throws IOException {
    // Port 0 picks a free port, which the returned base URL carries. Each call starts a separate
    // server.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      StringBuilder echo = new StringBuilder(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n");
      for (String name : new String[]{"Authorization", "Cookie", "X-Test", "Content-Type"}) {
        if (exchange.getRequestHeaders().containsKey(name)) echo.append(name).append(": ").append(exchange.getRequestHeaders().getFirst(name)).append("\n");
      }
      // The body is read before the response is sent, so the echo includes it.
      echo.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      if (path.equals("/redirect")) exchange.getResponseHeaders().add("Location", "/echo");
      // substring(8) drops "/cookie/": "/cookie/2" sets sid=2.
      if (path.startsWith("/cookie/")) exchange.getResponseHeaders().add("Set-Cookie", "sid=" + path.substring(8) + "; Path=/");
      exchange.getResponseHeaders().add("Content-Type", path.equals("/json") ? "application/json" : "text/plain");
      byte[] body = (path.equals("/json") ? "{\"token\": \"t-1\"}" : echo.toString()).getBytes(StandardCharsets.UTF_8);
      // The length must be in bytes, not characters, to match what is written.
      exchange.sendResponseHeaders(path.equals("/redirect") ? 302 : 200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @NotNull
  public static PsiFile file(@NotNull Project project, @NotNull String name) {
    return PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByPath(project.getBasePath() + "/" + name));
  }
}
