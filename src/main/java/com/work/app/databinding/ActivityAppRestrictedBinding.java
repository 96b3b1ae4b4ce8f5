package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a ComposeView. contentCompose is a second ComposeView that is held
 * separately.
 */
public final class ActivityAppRestrictedBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootCompose;

  @NonNull
  public final ComposeView contentCompose;

  public ActivityAppRestrictedBinding(@NonNull final ComposeView rootCompose,
      @NonNull final ComposeView contentCompose) {
    this.rootCompose = rootCompose;
    this.contentCompose = contentCompose;
  }

  /**
   * Returns rootCompose, so a caller that attaches the root gets that view, never contentCompose.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootCompose;
  }
}
