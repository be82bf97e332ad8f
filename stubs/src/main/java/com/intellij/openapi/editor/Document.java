// Stands in for the IDE host's API.
package com.intellij.openapi.editor;

import java.util.function.Consumer;

public class Document {
  private String myText;
  private long myModificationStamp;
  private final Consumer<Document> myOnChange;

  public Document(CharSequence text, Consumer<Document> onChange) {
    myText = text.toString();
    myOnChange = onChange;
  }

  public String getText() {
    return myText;
  }

  public int getTextLength() {
    return myText.length();
  }

  public long getModificationStamp() {
    return myModificationStamp;
  }

  public void insertString(int offset, CharSequence s) {
    // Nothing here checks for a write action or a read-only document, unlike the IDE's document,
    // which throws.
    setText(myText.substring(0, offset) + s + myText.substring(offset));
  }

  public void deleteString(int startOffset, int endOffset) {
    setText(myText.substring(0, startOffset) + myText.substring(endOffset));
  }

  public void setText(CharSequence text) {
    myText = text.toString();
    myModificationStamp++;
    myOnChange.accept(this);
  }

  public int getLineNumber(int offset) {
    return (int)myText.substring(0, Math.min(offset, myText.length())).chars().filter(c -> c == '\n').count();
  }

  public int getLineStartOffset(int line) {
    int offset = 0;
    for (int i = 0; i < line; i++) {
      offset = myText.indexOf('\n', offset) + 1;
      // A line past the end gives the text length here, while the IDE's document throws for an
      // invalid line.
      if (offset == 0) return myText.length();
    }
    return offset;
  }

  public int getLineEndOffset(int line) {
    int end = myText.indexOf('\n', getLineStartOffset(line));
    return end < 0 ? myText.length() : end;
  }
}
