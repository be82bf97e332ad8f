// Stands in for the IDE host's API.
package com.intellij.idea;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.editorActions.CopyPastePreProcessor;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.documentation.DocumentationProvider;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.lexer.Lexer;
import com.intellij.navigation.ColoredItemPresentation;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vcs.LocalFilePath;
import com.intellij.openapi.vcs.changes.IgnoredFileDescriptor;
import com.intellij.openapi.vcs.changes.IgnoredFileProvider;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.refactoring.move.MoveHandlerDelegate;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.text.JTextComponent;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public final class ExampleHost {
  private final Project myProject;

  public ExampleHost(String projectPath) throws Throwable {
    myProject = new Project(new File(projectPath).getAbsolutePath());
    PluginLoader.load();
  }

  public static void main(String[] args) throws Throwable {
    if (args.length == 0) {
      System.out.println("usage: PROJECT_FOLDER [COMMAND ...]");
      return;
    }
    ExampleHost host = new ExampleHost(args[0]);
    for (String command : Arrays.copyOfRange(args, 1, args.length)) {
      System.out.println("> " + command);
      host.run(command);
    }
    System.exit(0);
  }

  public void run(String command) throws Throwable {
    PsiDocumentManager.getInstance(myProject).commitAllDocuments();
    String[] words = command.trim().split("\\s+");
    String verb = words[0], arg = words.length > 1 ? words[1] : null, rest = words.length > 2 ? words[2] : null;
    switch (verb) {
      case "clipboard" -> CopyPasteManager.getInstance().setContents(new StringSelection(FileUtil.loadFile(file(arg))));
      case "choose" -> System.setProperty("idea.popup.choice", command.substring(verb.length()).trim());
      case "action" -> {
        AnAction action = ActionManager.getInstance().getAction(arg);
        if (action == null) System.out.println("no action " + arg);
        else perform(action, rest != null ? editor(rest) : null, ActionPlaces.MAIN_MENU);
      }
      case "gutter" -> gutter(editor(arg), rest != null ? Integer.parseInt(rest) : 1);
      case "paste" -> paste(editor(arg), FileUtil.loadFile(file(rest)));
      case "structure" -> structure(psiFile(editor(arg)));
      case "doc" -> doc(editor(arg), null);
      case "complete" -> complete(editor(arg));
      case "navigate" -> navigate(editor(arg));
      case "move" -> move(editor(arg), rest);
      case "highlight" -> highlight(psiFile(editor(arg)));
      case "ignored" -> ignored(file(arg).getAbsolutePath());
      case "config" -> config(editor(arg));
      default -> System.out.println("unknown command " + verb);
    }
  }

  private File file(String path) {
    File file = new File(path);
    return file.isAbsolute() ? file : new File(myProject.getBasePath(), path);
  }

  private VirtualFile virtualFile(String path) {
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(file(path));
    if (file == null) throw new IllegalArgumentException("no file " + path);
    return file;
  }

  private PsiFile psiFile(Editor editor) {
    return PsiManager.getInstance(myProject).findFile(editor.getVirtualFile());
  }

  public Editor editor(String location) {
    int colon = location.lastIndexOf(':');
    Editor editor = new Editor(myProject, virtualFile(colon > 1 ? location.substring(0, colon) : location), 0);
    String[] position = (colon > 1 ? location.substring(colon + 1) : "0").split("\\.");
    int offset = Integer.parseInt(position[0]);
    editor.getCaretModel().moveToOffset(position.length > 1 ? editor.getDocument().getLineStartOffset(offset - 1) + Integer.parseInt(position[1]) - 1 : offset);
    return editor;
  }

  public DataContext dataContext(Editor editor) {
    Map<String, Object> data = new HashMap<>();
    data.put(CommonDataKeys.PROJECT.getName(), myProject);
    if (editor != null) {
      PsiFile file = psiFile(editor);
      data.put(CommonDataKeys.EDITOR.getName(), editor);
      data.put(CommonDataKeys.VIRTUAL_FILE.getName(), editor.getVirtualFile());
      data.put(CommonDataKeys.VIRTUAL_FILE_ARRAY.getName(), new VirtualFile[]{editor.getVirtualFile()});
      if (file != null) {
        data.put(CommonDataKeys.PSI_FILE.getName(), file);
        data.put(CommonDataKeys.PSI_ELEMENT.getName(), file.findElementAt(editor.getCaretModel().getOffset()));
      }
    }
    return data::get;
  }

  public boolean perform(AnAction action, Editor editor, String place) {
    AnActionEvent event = new AnActionEvent(dataContext(editor), action, place);
    action.update(event);
    if (!event.getPresentation().isEnabledAndVisible()) {
      System.out.println("action is not available: " + event.getPresentation().getText());
      return false;
    }
    action.actionPerformed(event);
    return true;
  }

  private void gutter(Editor editor, int index) {
    PsiFile file = psiFile(editor);
    int line = editor.getDocument().getLineNumber(editor.getCaretModel().getOffset());
    for (int offset = editor.getDocument().getLineStartOffset(line); offset < editor.getDocument().getLineEndOffset(line); offset++) {
      PsiElement element = file.findElementAt(offset);
      for (RunLineMarkerContributor contributor : PluginLoader.<RunLineMarkerContributor>getExtensions("runLineMarkerContributor", file.getLanguage().getID())) {
        RunLineMarkerContributor.Info info = element != null ? contributor.getInfo(element) : null;
        if (info == null) continue;
        int shown = 0;
        for (AnAction action : info.actions) {
          AnActionEvent event = new AnActionEvent(dataContext(editor), action, ActionPlaces.EDITOR_GUTTER);
          action.update(event);
          if (!event.getPresentation().isEnabledAndVisible()) continue;
          System.out.println(++shown + ". " + event.getPresentation().getText());
          if (shown == index) {
            action.actionPerformed(event);
            ProcessHandler.waitForAll();
          }
        }
        return;
      }
    }
    System.out.println("no run marker on line " + (line + 1));
  }

  private void paste(Editor editor, String text) {
    for (CopyPastePreProcessor processor : PluginLoader.<CopyPastePreProcessor>getExtensions("copyPastePreProcessor", null)) {
      text = processor.preprocessOnPaste(myProject, psiFile(editor), editor, text, null);
    }
    editor.getDocument().insertString(editor.getCaretModel().getOffset(), text);
    System.out.println(editor.getDocument().getText());
  }

  private void structure(PsiFile file) {
    for (PsiStructureViewFactory factory : PluginLoader.<PsiStructureViewFactory>getExtensions("lang.psiStructureViewFactory", file.getLanguage().getID())) {
      TreeBasedStructureViewBuilder builder = (TreeBasedStructureViewBuilder)factory.getStructureViewBuilder(file);
      print(builder.createStructureViewModel(null).getRoot(), "");
    }
  }

  private static void print(StructureViewTreeElement element, String indent) {
    ItemPresentation presentation = element.getPresentation();
    String location = presentation.getLocationString();
    System.out.println(indent + presentation.getPresentableText() + (location != null ? " (" + location + ")" : "") +
                       (presentation instanceof ColoredItemPresentation colored && colored.getTextAttributesKey() == CodeInsightColors.ERRORS_ATTRIBUTES ? " [invalid]" : ""));
    for (StructureViewTreeElement child : element.getChildren()) print(child, indent + "  ");
  }

  private void doc(Editor editor, Object lookupItem) {
    PsiFile file = psiFile(editor);
    PsiElement context = file.findElementAt(editor.getCaretModel().getOffset());
    for (DocumentationProvider provider : PluginLoader.<DocumentationProvider>getExtensions("lang.documentationProvider", file.getLanguage().getID())) {
      PsiElement element = lookupItem != null
                           ? provider.getDocumentationElementForLookupItem(PsiManager.getInstance(myProject), lookupItem, context)
                           : provider.getCustomDocumentationElement(editor, file, context);
      String doc = element != null ? provider.generateDoc(element, context) : null;
      if (doc != null) System.out.println("doc: " + doc);
    }
  }

  private void complete(Editor editor) {
    PsiFile file = psiFile(editor);
    int offset = editor.getCaretModel().getOffset();
    // The IDE completes in a copy of the file with a dummy identifier inserted at the caret and
    // passes the element found there; this passes the real file and the element just before the
    // caret, or the one at offset 0 when the caret is at the start.
    PsiElement position = file.findElementAt(Math.max(offset - 1, 0));
    CompletionResultSet result = new CompletionResultSet();
    for (CompletionContributor contributor : PluginLoader.<CompletionContributor>getExtensions("completion.contributor", file.getLanguage().getID())) {
      contributor.fillCompletionVariants(new CompletionParameters(position, file, offset, editor), result);
    }
    for (LookupElement item : result.getItems()) {
      System.out.println("item: " + item.getLookupString());
      doc(editor, item.getObject());
    }
  }

  private void navigate(Editor editor) {
    PsiFile file = psiFile(editor);
    int offset = editor.getCaretModel().getOffset();
    for (PsiElement element = file.findElementAt(offset); element != null && element != file; element = element.getParent()) {
      for (PsiReference reference : element.getReferences()) {
        TextRange range = reference.getRangeInElement().shiftRight(element.getTextRange().getStartOffset());
        if (offset < range.getStartOffset() || offset > range.getEndOffset()) continue;
        PsiElement target = reference.resolve();
        if (target == null && reference instanceof PsiPolyVariantReference poly) {
          ResolveResult[] results = poly.multiResolve(false);
          // Only the first target of a poly-variant reference is followed, where the IDE's
          // go-to-declaration offers a choice when several targets resolve.
          target = results.length > 0 ? results[0].getElement() : null;
        }
        if (target instanceof NavigatablePsiElement navigatable) navigatable.navigate(true);
        else System.out.println("cannot resolve " + reference.getCanonicalText());
        return;
      }
    }
    System.out.println("no reference at " + offset);
  }

  private void move(Editor editor, String target) {
    PsiElement element = psiFile(editor).findElementAt(editor.getCaretModel().getOffset());
    if (element == null) {
      System.out.println("nothing to move at " + editor.getCaretModel().getOffset());
      return;
    }
    if (target != null) System.setProperty("idea.dialog.input", file(target).getAbsolutePath());
    for (MoveHandlerDelegate delegate : PluginLoader.<MoveHandlerDelegate>getExtensions("refactoring.moveHandler", null)) {
      if (delegate.tryToMove(element, myProject, dataContext(editor), null, editor)) break;
    }
    System.clearProperty("idea.dialog.input");
  }

  private void highlight(PsiFile file) {
    String language = file.getLanguage().getID();
    for (SyntaxHighlighterFactory factory : PluginLoader.<SyntaxHighlighterFactory>getExtensions("lang.syntaxHighlighterFactory", language)) {
      SyntaxHighlighter highlighter = factory.getSyntaxHighlighter(myProject, file.getVirtualFile());
      Lexer lexer = highlighter.getHighlightingLexer();
      String text = file.getText();
      for (lexer.start(text, 0, text.length(), 0); lexer.getTokenType() != null; lexer.advance()) {
        String token = text.substring(lexer.getTokenStart(), lexer.getTokenEnd()).replace("\t", "\\t").replace("\n", "\\n");
        System.out.println(lexer.getTokenType() + " '" + token + "' " + Arrays.toString(highlighter.getTokenHighlights(lexer.getTokenType())));
      }
    }
    AnnotationHolder holder = new AnnotationHolder();
    for (Annotator annotator : PluginLoader.<Annotator>getExtensions("annotator", language)) annotate(annotator, file, holder);
    holder.getAnnotations().forEach(System.out::println);
  }

  private static void annotate(Annotator annotator, PsiElement element, AnnotationHolder holder) {
    annotator.annotate(element, holder);
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) annotate(annotator, child, holder);
  }

  private void ignored(String path) {
    for (IgnoredFileProvider provider : PluginLoader.<IgnoredFileProvider>getExtensions("vcs.ignoredFilesProvider", null)) {
      System.out.println(path + (provider.isIgnoredFile(myProject, new LocalFilePath(path, new File(path).isDirectory())) ? " is ignored" : " is not ignored"));
      for (IgnoredFileDescriptor descriptor : provider.getIgnoredFiles(myProject)) System.out.println("pattern: " + descriptor);
    }
  }

  private void config(Editor editor) {
    for (RunConfigurationProducer<?> producer : PluginLoader.<RunConfigurationProducer<?>>getExtensions("runConfigurationProducer", null)) {
      ConfigurationFromContext fromContext = producer.createConfigurationFromContext(ConfigurationContext.getFromContext(dataContext(editor)));
      if (fromContext == null) continue;
      RunConfiguration configuration = fromContext.getConfigurationSettings().getConfiguration();
      System.out.println("configuration: " + configuration.getName());
      try {
        configuration.checkConfiguration();
      }
      catch (Exception e) {
        System.out.println("error: " + e.getMessage());
      }
      @SuppressWarnings("unchecked") SettingsEditor<RunConfiguration> settingsEditor = (SettingsEditor<RunConfiguration>)configuration.getConfigurationEditor();
      settingsEditor.resetFrom(configuration);
      printFields(settingsEditor.getComponent());
      Element element = new Element("configuration");
      configuration.writeExternal(element);
      System.out.println(new XMLOutputter().outputString(element));
      return;
    }
    System.out.println("no configuration from context");
  }

  private static void printFields(Component component) {
    String name = component.getName() != null ? component.getName() + ": " : "field: ";
    if (component instanceof JTextComponent text) System.out.println(name + text.getText());
    else if (component instanceof JComboBox<?> box) System.out.println(name + box.getSelectedItem());
    else if (component instanceof JSpinner spinner) System.out.println(name + spinner.getValue());
    else if (component instanceof JComponent parent) for (Component child : parent.getComponents()) printFields(child);
  }
}
