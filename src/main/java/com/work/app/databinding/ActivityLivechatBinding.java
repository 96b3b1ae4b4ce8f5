package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout. The Compose content lives in contentCompose, which getRoot never
 * returns.
 */
public final class ActivityLivechatBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView contentCompose;

  public ActivityLivechatBinding(@NonNull final FrameLayout rootView,
      @NonNull final ComposeView contentCompose) {
    this.rootView = rootView;
    this.contentCompose = contentCompose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
