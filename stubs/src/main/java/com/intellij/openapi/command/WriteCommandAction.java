// Stands in for the IDE host's API.
package com.intellij.openapi.command;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ThrowableComputable;

public abstract class WriteCommandAction {
  public static Builder writeCommandAction(Project project) {
    return new Builder(project);
  }

  public static final class Builder {
    private final Project myProject;
    private String myName;

    private Builder(Project project) {
      myProject = project;
    }

    public Builder withName(String name) {
      myName = name;
      return this;
    }

    /**
     * This and the next two options change nothing here, since this stub keeps no undo history.
     */
    public Builder withGlobalUndo() {
      return this;
    }

    public Builder shouldRecordActionForActiveDocument(boolean value) {
      return this;
    }

    public Builder withUndoConfirmationPolicy(UndoConfirmationPolicy policy) {
      return this;
    }

    @SuppressWarnings("unchecked")
    public <R, E extends Throwable> R compute(ThrowableComputable<R, E> action) throws E {
      Object[] result = new Object[2];
      ApplicationManager.getApplication().runWriteAction(() -> CommandProcessor.getInstance().executeCommand(myProject, () -> {
        try {
          result[0] = action.compute();
        }
        catch (Throwable e) {
          result[1] = e;
        }
      }, myName, null));
      if (result[1] != null) throw (E)result[1];
      return (R)result[0];
    }
  }
}
