package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and viewComposeContent are both ComposeView. getRoot returns rootView, and swapping the
 * two arguments still compiles.
 */
public final class ItemComposeMpWcBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView viewComposeContent;

  public ItemComposeMpWcBinding(@NonNull final ComposeView rootView,
      @NonNull final ComposeView viewComposeContent) {
    this.rootView = rootView;
    this.viewComposeContent = viewComposeContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
