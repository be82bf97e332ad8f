// Stands in for the IDE host's API.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RawText;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

public interface CopyPastePreProcessor {
  String preprocessOnCopy(PsiFile file, int[] startOffsets, int[] endOffsets, String text);

  String preprocessOnPaste(Project project, PsiFile file, Editor editor, String text, RawText rawText);
}
