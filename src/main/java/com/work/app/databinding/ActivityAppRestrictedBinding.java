package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

/**
 * Binding whose root is itself a ComposeView. contentComposeView is a second ComposeView that is held
 * separately.
 */
public final class ActivityAppRestrictedBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootCompose;

  @NonNull
  public final ComposeView contentComposeView;

  public ActivityAppRestrictedBinding(@NonNull final ComposeView rootCompose,
      @NonNull final ComposeView contentComposeView) {
    this.rootCompose = rootCompose;
    this.contentComposeView = contentComposeView;
  }

  /**
   * Returns rootCompose, so a caller that attaches the root gets that view, never contentComposeView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootCompose;
  }

  @NonNull
  public static ActivityAppRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_app_restricted, null, false));
  }

  @NonNull
  public static ActivityAppRestrictedBinding bind(@NonNull View rootView) {
    ComposeView contentComposeView = (ComposeView) rootView;
    return new ActivityAppRestrictedBinding((ComposeView) rootView, contentComposeView);
  }
}
