// Stands in for the IDE host's API.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;

public interface BalloonBuilder {
  default BalloonBuilder setFadeoutTime(long fadeoutTime) {
    return this;
  }

  default BalloonBuilder setDisposable(Disposable disposable) {
    return this;
  }

  Balloon createBalloon();
}
