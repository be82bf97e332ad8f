/*
 * Drives the example host to check collections and the request history log. It checks that a
 * collection file opens from a popup and which paths count as ignored. It also checks how the
 * show-history action reacts when the log is missing, present, mapped to plain text, or inside an
 * excluded folder. File type associations and system properties changed in a test are restored in
 * finally blocks.
 */
package com.intellij.ws.http.request.actions;

import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.PlainTextFileType;
import com.intellij.ws.http.request.HttpRequestFileType;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.intellij.ws.http.request.HttpRequestTestHost.*;
import static org.junit.jupiter.api.Assertions.*;

class HttpRequestCollectionHistoryTest {
  private static final String LOG = ".idea/httpRequests/http-requests-log.http";

  @Test
  void collectionFileOpens(@TempDir File dir) throws Throwable {
    project(dir);
    String out = run(dir, "choose post-requests.http", "action HTTPClient.OpenCollection");
    // The popup lists both collection files, and the one named by the choose command is opened.
    assertTrue(out.matches("(?s)popup: Open HTTP Requests Collection\n  get-requests.http\n  post-requests.http\nopened: .*/post-requests.http\n"), out);
  }

  @Test
  void historyAndPrivateFilesAreIgnored(@TempDir File dir) throws Throwable {
    project(dir);
    String out = run(dir, "ignored .idea/httpRequests", "ignored .idea/httpRequests/a.json", "ignored sub/http-client.private.env.json", "ignored Main.java");
    // Three of the four paths must be ignored. Splitting on the suffix gives one more piece than
    // there are matches, hence the minus one.
    assertEquals(3, out.split(" is ignored\n").length - 1, out);
    // The path that is not ignored prints the patterns it was checked against: the history folder
    // as an absolute project path, and the private environment file name.
    assertTrue(out.contains("Main.java is not ignored\npattern: " + dir + "/.idea/httpRequests/\npattern: http-client.private.env.json\n"), out);
  }

  @Test
  void historyLogOpensOrSaysWhyNot(@TempDir File dir) throws Throwable {
    project(dir);
    // Before any log file exists, the action reports that it cannot open it.
    assertTrue(run(dir, "action HTTPClient.ShowHistory").contains("Cannot open the HTTP requests log file"));
    project(dir, LOG, "GET http://a\n");
    assertTrue(run(dir, "action HTTPClient.ShowHistory").contains("opened: " + dir + "/" + LOG));
    // Mapping the log file name to plain text makes the action point to file type settings. The
    // finally block restores the HTTP association so later tests see the normal type.
    FileTypeManager.getInstance().associateExtension(PlainTextFileType.INSTANCE, "http-requests-log.http");
    try {
      String out = run(dir, "action HTTPClient.ShowHistory");
      assertTrue(out.contains("The HTTP request log file is registered as PLAIN_TEXT\nsettings opened: FileTypeConfigurable"), out);
    }
    finally {
      FileTypeManager.getInstance().associateExtension(HttpRequestFileType.INSTANCE, "http-requests-log.http");
    }
    // Excluding .idea and hiding excluded files puts the log in an excluded folder, which the
    // action reports with the full path.
    System.setProperty("idea.excluded.folders", ".idea");
    System.setProperty("ide.hide.excluded.files", "true");
    try {
      assertTrue(run(dir, "action HTTPClient.ShowHistory").contains("The HTTP request log file is excluded: " + dir + "/" + LOG));
    }
    finally {
      System.clearProperty("idea.excluded.folders");
      System.clearProperty("ide.hide.excluded.files");
    }
  }
}
