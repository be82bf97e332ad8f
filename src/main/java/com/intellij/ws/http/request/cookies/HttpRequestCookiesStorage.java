/*
 * Keeps a per-project cookie jar in a text file that a cookie language parses into PSI, one
 * tab-separated record per line: domain, path, name, value and expiry date. saveToRequest reads
 * the records under a read action and adds them to an outgoing request. setCookies merges incoming
 * cookies inside a write action wrapped in an undoable command: it fixes the header comment, drops
 * expired records, replaces or appends records, then normalizes line breaks. Cookies are matched
 * by identity as CookieIdentityComparator defines it (name, domain and path). getCookiesFile
 * resolves the file, caches it behind a smart pointer and enforces a record limit on every call.
 */
package com.intellij.ws.http.request.cookies;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.FileIndexFacade;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiLargeTextFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SmartPointerManager;
import com.intellij.psi.SmartPsiElementPointer;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.PathUtil;
import com.intellij.ws.http.request.cookies.psi.CookieElementTypes;
import com.intellij.ws.http.request.cookies.psi.CookieRecord;
import com.intellij.ws.http.request.cookies.validate.CookieValidator;
import com.intellij.ws.http.request.run.HttpRequestHistoryManager;
import com.intellij.ws.rest.client.RestClientBundle;
import com.intellij.ws.rest.client.RestClientRequest;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieIdentityComparator;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpRequestCookiesStorage {
  private static final Logger LOG = Logger.getInstance("#com.intellij.ws.http.request.cookies.HttpRequestCookiesStorage");
  private static final String ACTION_TITLE = RestClientBundle.message("http.request.cookie.jar.action.title");

  /**
   * The name is built from the base "http-client" and the extension "cookies"; getCookiesFile
   * looks it up through HttpRequestHistoryManager, and getDefaultCookieFilePath places it in that
   * manager's default directory.
   */
  private static final String DEFAULT_COOKIE_FILE_NAME = PathUtil.makeFileName("http-client", "cookies");

  /**
   * SimpleDateFormat keeps mutable state, so each thread gets its own instance; the same format
   * writes and parses expiry dates, so a date written by cookieToString reads back in
   * createCookie.
   */
  private static final ThreadLocal<DateFormat> COOKIE_DATE_FORMAT = ThreadLocal.withInitial(CookieDateFormat::new);
  /**
   * Kept as the file's header; checkAndSetHeaderComment inserts it or overwrites a different first
   * comment with it.
   */
  private static final String COOKIE_JAR_HEADER_COMMENT = "# domain\tpath\tname\tvalue\tdate";

  /**
   * Counts both well-formed and malformed records (see parseAllCookies); going over it makes every
   * getCookiesFile call throw.
   */
  private static final int MAX_COOKIE_JAR_SIZE = 300;

  private final Project myProject;
  /**
   * Null until the first successful lookup; if the pointed-to file is gone, getElement returns
   * null and getCookiesFile resolves the file again.
   */
  private SmartPsiElementPointer<CookieStorageFile> myCookieFilePointer;

  public static HttpRequestCookiesStorage getInstance(Project project) {
    return ServiceManager.getService(project, HttpRequestCookiesStorage.class);
  }

  HttpRequestCookiesStorage(@NotNull Project project) {
    myProject = project;
  }

  /**
   * ReadAction.compute rethrows the lambda's checked exception, so a missing or oversized jar
   * reaches the caller; malformed records are skipped, and of several records with one identity
   * only the last is added.
   */
  public void saveToRequest(@NotNull final RestClientRequest request) throws CookieStorageInvalidFileException {
    ReadAction.compute(() -> {
      CookieStorageFile file = getCookiesFile();
      Set<Cookie> cookieSet = readCookiesFromPsi(file);
      for (Cookie cookie : cookieSet) {
        request.addCookie(cookie);
      }

      return true;
    });
  }

  /**
   * A null collection leaves the file untouched; when the input holds duplicates by identity, put
   * keeps the last one as the value, and values are what get written.
   */
  public void setCookies(@Nullable Collection<Cookie> cookies) throws CookieStorageInvalidFileException {
    if (cookies != null) {
      Map<Cookie, Cookie> updatedCookies = new TreeMap<>(new CookieIdentityComparator());
      for (Cookie cookie : cookies) {
        updatedCookies.put(cookie, cookie);
      }

      // The Runnable passed to the write action cannot throw a checked exception, so it is
      // captured here and rethrown once the write action returns.
      final Ref<CookieStorageInvalidFileException> exceptionRef = new Ref<>(null);

      ApplicationManager.getApplication().runWriteAction(() -> {
        CommandProcessor.getInstance().executeCommand(myProject, () -> {
          try {
            // Expired records are removed before merging, so an incoming cookie whose stored
            // record has expired is appended rather than replacing it; deleteEmptyLines runs last
            // to tidy the line breaks left by removals and appends.
            final CookieStorageFile file = getCookiesFile();
            checkAndSetHeaderComment(file);
            deleteExpiredCookiesFromPsi(file);
            updateStoredCookies(file, updatedCookies);
            deleteEmptyLines(file);
          }
          catch (CookieStorageInvalidFileException e) {
            exceptionRef.set(e);
          }
        }, ACTION_TITLE, null);
      });

      if (!exceptionRef.isNull()) {
        throw exceptionRef.get();
      }
    }
  }

  /**
   * Each parseable record whose identity is in the map is swapped for a freshly parsed node, and
   * its entry is removed so the second loop appends only cookies not already stored. If the new
   * text does not parse as a record, the entry stays and is appended at the end. Malformed records
   * are left as they are, and once an entry is used, later records with the same identity are not
   * replaced.
   */
  private void updateStoredCookies(@NotNull PsiFile file, @NotNull Map<Cookie, Cookie> updatedCookies) {
    ASTNode rootNode = file.getNode();
    ASTNode[] cookieNodes = rootNode.getChildren(TokenSet.create(CookieElementTypes.COOKIE_RECORD));

    for (ASTNode cookieRecord : cookieNodes) {
      ProgressManager.checkCanceled();

      Cookie cookie;
      try {
        cookie = parsePsiCookieString(cookieRecord);
      }
      catch (MalformedCookieException ex) {
        LOG.warn(ex.getMessage());
        continue;
      }

      if (updatedCookies.containsKey(cookie)) {
        ASTNode newCookieNode = makeCookieAstNodeFromText(cookieToString(updatedCookies.get(cookie)), CookieElementTypes.COOKIE_RECORD);
        if (newCookieNode != null) {
          cookieRecord.getTreeParent().replaceChild(cookieRecord, newCookieNode);
          updatedCookies.remove(cookie);
        }
      }
    }

    for (Cookie cookie : updatedCookies.values()) {
      ProgressManager.checkCanceled();

      String text = cookieToString(updatedCookies.get(cookie)) + '\n';

      // Without a trailing NEW_LINE the new text would join the last line, so a line break is put
      // in front of it.
      if (rootNode.getLastChildNode().getElementType() != CookieElementTypes.NEW_LINE) {
        text = '\n' + text;
      }
      // The snippet is parsed in a scratch file, and all its top-level nodes, line breaks
      // included, are moved to the end of the jar.
      PsiFile psiFile = PsiFileFactory.getInstance(myProject).createFileFromText(CookieLanguage.INSTANCE, text);

      ASTNode[] newCookieNodes = psiFile.getNode().getChildren(null);
      for (ASTNode node : newCookieNodes) {
        rootNode.addChild(node);
      }
    }
  }

  /**
   * BasicClientCookie.isExpired is false when there is no expiry date, so records stored with "-1"
   * are never removed here; malformed records are logged and kept.
   */
  private static void deleteExpiredCookiesFromPsi(@NotNull PsiFile file) {
    ASTNode rootNode = file.getNode();
    ASTNode[] cookieNodes = rootNode.getChildren(TokenSet.create(CookieElementTypes.COOKIE_RECORD));

    for (ASTNode cookieRecord : cookieNodes) {
      ProgressManager.checkCanceled();

      try {
        Cookie cookie = parsePsiCookieString(cookieRecord);
        Date currentTime = new Date();
        if (cookie.isExpired(currentTime)) {
          rootNode.removeChild(cookieRecord);
        }
      }
      catch (MalformedCookieException ex) {
        LOG.warn(ex.getMessage());
      }
    }
  }

  /**
   * Replaces every NEW_LINE token whose text is not exactly one "\n" with a copy of a parsed
   * single line break; if that node cannot be parsed, nothing changes.
   */
  private void deleteEmptyLines(@NotNull PsiFile file) {
    ASTNode rootNode = file.getNode();
    ASTNode replacementNewLineNode = makeCookieAstNodeFromText("\n", CookieElementTypes.NEW_LINE);
    if (replacementNewLineNode == null) {
      LOG.warn("Cookie language NEW_LINE parsing failed");
      return;
    }

    ASTNode[] newLineNodes = rootNode.getChildren(TokenSet.create(CookieElementTypes.NEW_LINE));
    for (ASTNode newLineNode : newLineNodes) {
      ProgressManager.checkCanceled();

      if (!newLineNode.getText().equals("\n")) {
        // copyElement is needed because one AST node cannot be inserted at several places in the
        // tree.
        rootNode.replaceChild(newLineNode, replacementNewLineNode.copyElement());
      }
    }
  }


  /**
   * Both nodes are parsed before any edit, so a parse failure leaves the file untouched;
   * findChildByType returns the first COMMENT child, which is the one compared and replaced.
   */
  private void checkAndSetHeaderComment(@NotNull PsiFile file) {
    ASTNode rootNode = file.getNode();
    ASTNode commentNode = rootNode.findChildByType(CookieElementTypes.COMMENT);

    ASTNode newHeaderCommentNode = makeCookieAstNodeFromText(COOKIE_JAR_HEADER_COMMENT, CookieElementTypes.COMMENT);
    if (newHeaderCommentNode == null) {
      LOG.warn("Cookie language COMMENT parsing failed");
      return;
    }
    ASTNode newLineNode = makeCookieAstNodeFromText("\n", CookieElementTypes.NEW_LINE);
    if (newLineNode == null) {
      LOG.warn("Cookie language NEW_LINE parsing failed");
      return;
    }

    if (commentNode == null) {
      // Inserting the line break first and then the header before it gives the order header, line
      // break, previous content.
      rootNode.addChild(newLineNode, rootNode.getFirstChildNode());
      rootNode.addChild(newHeaderCommentNode, rootNode.getFirstChildNode());
    }
    else if (!commentNode.getText().equals(COOKIE_JAR_HEADER_COMMENT)) {
      rootNode.replaceChild(commentNode, newHeaderCommentNode);
    }
  }

  /**
   * Returns the first top-level node of the requested type in a scratch cookie-language file
   * parsed from the text, or null if there is none; for example, "\n" yields a NEW_LINE node.
   */
  @Nullable
  private ASTNode makeCookieAstNodeFromText(@NotNull String text, @NotNull IElementType elementType) {
    PsiFile psiFile = PsiFileFactory.getInstance(myProject).createFileFromText(CookieLanguage.INSTANCE, text);
    return psiFile.getNode().findChildByType(elementType);
  }

  public boolean hasCookies() throws CookieStorageInvalidFileException {
    // Malformed records count as well, so a jar holding only malformed lines still reports true.
    return ReadAction.compute(() -> parseAllCookies(getCookiesFile()).length > 0);
  }


  /**
   * Fields are joined with tabs in the header's column order, and a missing expiry date is written
   * as "-1"; a session cookie "id"="42" on localhost at "/" becomes "localhost\t/\tid\t42\t-1".
   */
  @NotNull
  static String cookieToString(@NotNull Cookie cookie) {
    List<String> cookieFields =
      Arrays.asList(cookie.getDomain(), cookie.getPath(), cookie.getName(), cookie.getValue(),
                    cookie.getExpiryDate() == null ? "-1" : COOKIE_DATE_FORMAT.get().format(cookie.getExpiryDate()));

    return String.join("\t", cookieFields);
  }

  private static Set<Cookie> readCookiesFromPsi(@NotNull PsiFile psiFile) {
    // A TreeSet keeps the existing element when an equal one is added, so remove-then-add makes
    // the last record with a given identity win.
    Set<Cookie> cookieSet = new TreeSet<>(new CookieIdentityComparator());

    ASTNode rootNode = psiFile.getNode();
    ASTNode[] cookieNodes = rootNode.getChildren(TokenSet.create(CookieElementTypes.COOKIE_RECORD));

    for (ASTNode cookieRecord : cookieNodes) {
      ProgressManager.checkCanceled();

      try {
        Cookie cookie = parsePsiCookieString(cookieRecord);
        cookieSet.remove(cookie);
        cookieSet.add(cookie);
      }
      catch (MalformedCookieException ex) {
        // just report error and skip malformed cookie
        LOG.warn(ex.getMessage());
      }
    }

    return cookieSet;
  }

  /**
   * "-1" means no expiry; any other date must parse with CookieDateFormat, and a ParseException
   * turns into MalformedCookieException. CookieValidator checks the built cookie last, before it
   * is returned.
   */
  @NotNull
  private static Cookie createCookie(@NotNull String domain, @NotNull String path, @NotNull String name,
                                     @NotNull String value, @NotNull String date) throws MalformedCookieException {
    BasicClientCookie cookie = new BasicClientCookie(name, value);

    cookie.setDomain(domain);
    cookie.setPath(path);

    if (!date.equals("-1")) {
      try {
        Date d = COOKIE_DATE_FORMAT.get().parse(date);
        if (d != null) {
          cookie.setExpiryDate(d);
        }
      }
      catch (ParseException e) {
        throw new MalformedCookieException("Date parse error: " + date);
      }
    }

    CookieValidator validator = new CookieValidator();
    validator.validate(cookie);

    return cookie;
  }

  /**
   * Only COOKIE_RECORD nodes are accepted; any text left in the record's rest part, such as a
   * sixth tab-separated field, rejects the whole record.
   */
  @NotNull
  static Cookie parsePsiCookieString(@NotNull ASTNode cookieNode) throws MalformedCookieException {
    if (cookieNode.getElementType() != CookieElementTypes.COOKIE_RECORD) {
      throw new MalformedCookieException("Not a CookieRecord:" + cookieNode.getElementType());
    }
    CookieRecord psiElement = (CookieRecord)cookieNode.getPsi();
    String domain = psiElement.getCookieDomain().getText();
    String path = psiElement.getCookiePath().getText();
    String name = psiElement.getCookieName().getText();
    String value = psiElement.getCookieValue().getText();
    String date = psiElement.getCookieDate().getText();

    if (!psiElement.getRecordRest().getText().isEmpty()) {
      throw new MalformedCookieException("Cookie contains odd attributes:" + cookieNode.getText());
    }

    return createCookie(domain, path, name, value, date);
  }

  @NotNull
  private synchronized CookieStorageFile getCookiesFile() throws CookieStorageInvalidFileException {
    if (myCookieFilePointer == null || myCookieFilePointer.getElement() == null) {
      final VirtualFile virtualFile;
      try {
        virtualFile = HttpRequestHistoryManager.findFile(myProject, DEFAULT_COOKIE_FILE_NAME);
      }
      catch (RuntimeException | IOException ex) {
        throw new CookieStorageInvalidFileException(ex.getMessage());
      }
      final PsiFile psiFile = PsiManager.getInstance(myProject).findFile(virtualFile);
      if (psiFile instanceof CookieStorageFile) {
        myCookieFilePointer =
          SmartPointerManager.getInstance(myProject).createSmartPsiElementPointer((CookieStorageFile)psiFile);
      }
      else if (psiFile instanceof PsiLargeTextFile) {
        throw new CookieStorageInvalidFileException("cookie jar file is too big (allowed max. "+ MAX_COOKIE_JAR_SIZE +" cookies)");
      }
      else {
        if (FileIndexFacade.getInstance(myProject).isUnderIgnored(virtualFile)) {
          throw new CookieStorageInvalidFileException("cookie storage file is included in ignored list");
        }
        else if (Registry.is("ide.hide.excluded.files") && FileIndexFacade.getInstance(myProject).isExcludedFile(virtualFile)) {
          throw new CookieStorageInvalidFileException("cookie storage file marked as excluded");
        }
        else if (psiFile == null || !virtualFile.isValid() || virtualFile.isDirectory() || myProject.isDefault()) {
          // This branch logs without throwing, so the pointer stays unset or stale, and the null
          // check below throws instead.
          LOG.error("HTTP Requests Cookie storage file is invalid: " + psiFile +
                    ". Path: '" +
                    virtualFile.getPresentableUrl() +
                    "', valid: " +
                    virtualFile.isValid() +
                    ", dir: " +
                    virtualFile.isDirectory() +
                    ", default project: " +
                    myProject.isDefault());
        }
        else {
          throw new CookieStorageInvalidFileException("invalid file type for cookie storage file. The type of '*.cookie' should be \"Cookie\"");
        }
      }
    }

    final CookieStorageFile file = myCookieFilePointer != null ? myCookieFilePointer.getElement() : null;
    if (file == null) {
      throw new CookieStorageInvalidFileException("cannot find Cookie storage file");
    }

    // Runs on every call, cached or not, so a jar that grows past the limit is rejected on the
    // next access.
    assertCookieJarSize(file);

    return file;
  }

  private static void assertCookieJarSize(@NotNull PsiFile file) throws CookieStorageInvalidFileException {
    ASTNode[] nodes = parseAllCookies(file);
    if (nodes.length > MAX_COOKIE_JAR_SIZE) {
      throw new CookieStorageInvalidFileException("cookie jar size limit was exceeded (allowed max. "+ MAX_COOKIE_JAR_SIZE +" cookies)");
    }
  }

  @NotNull
  public static String getDefaultCookieFilePath(@NotNull Project project) {
    // Joined with '/' regardless of platform, as IDE paths use forward slashes.
    return HttpRequestHistoryManager.getDefaultDirectoryPath(project) + '/' + DEFAULT_COOKIE_FILE_NAME;
  }

  @NotNull
  static String getDefaultCookieFileName() {
    return DEFAULT_COOKIE_FILE_NAME;
  }

  @NotNull
  private static ASTNode[] parseAllCookies(@NotNull PsiFile file) {
    return file
      .getNode().getChildren(TokenSet.create(CookieElementTypes.COOKIE_RECORD, CookieElementTypes.MALFORMED_COOKIE));
  }

  /**
   * Uses English day and month names in GMT, so the text written and parsed does not depend on the
   * machine's default locale or time zone.
   */
  public static class CookieDateFormat extends SimpleDateFormat {
    public CookieDateFormat() {
      super("EEE, dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH);
      setTimeZone(TimeZone.getTimeZone("GMT"));
    }
  }
}
