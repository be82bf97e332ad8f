// Stands in for the IDE host's API.
package com.intellij.psi;

import com.intellij.ide.scratch.ScratchFileService;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PsiManager {
  private final Project myProject;
  private final Map<VirtualFile, PsiFile> myFiles = new ConcurrentHashMap<>();

  public PsiManager(Project project) {
    myProject = project;
  }

  public static PsiManager getInstance(Project project) {
    return project.getService(PsiManager.class);
  }

  public Project getProject() {
    return myProject;
  }

  public PsiFile findFile(VirtualFile file) {
    if (file.isDirectory() || !file.isValid()) return null;
    PsiFile psiFile = myFiles.get(file);
    Language language = getLanguage(file, file.getFileType());
    Language parsed = language != null && LanguageParserDefinitions.INSTANCE.forLanguage(language) != null ? language : Language.ANY;
    if (psiFile == null || psiFile.isPhysical() && psiFile.getLanguage() != parsed) psiFile = createFile(file, language);
    return psiFile;
  }

  public PsiDirectory findDirectory(VirtualFile file) {
    return file.isDirectory() && file.isValid() ? new PsiDirectory(this, file) : null;
  }

  public PsiFile createFile(VirtualFile file, Language language) {
    FileViewProvider viewProvider = new FileViewProvider(this, file, file.getFileSystem() == LocalFileSystem.getInstance());
    ParserDefinition definition = language != null ? LanguageParserDefinitions.INSTANCE.forLanguage(language) : null;
    PsiFile psiFile = definition != null ? definition.createFile(viewProvider) : new PsiFileImpl.Plain(viewProvider);
    myFiles.put(file, psiFile);
    return psiFile;
  }

  List<PsiFile> getCachedFiles() {
    return new ArrayList<>(myFiles.values());
  }

  public static Language getLanguage(VirtualFile file, FileType type) {
    Language scratch = ScratchFileService.getInstance().getScratchesMapping().getMapping(file);
    if (scratch != null) return scratch;
    return type instanceof LanguageFileType ? ((LanguageFileType)type).getLanguage() : null;
  }
}
