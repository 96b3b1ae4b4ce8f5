/*
 * Binds item_compose_mp_wc, a layout that is a single ComposeView: bind casts the root and stores
 * it as both rootView and contentCompose.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

/**
 * rootView and contentCompose are both ComposeView. getRoot returns rootView, and swapping the
 * two arguments still compiles.
 */
public final class ItemComposeMpWcBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView contentCompose;

  public ItemComposeMpWcBinding(@NonNull final ComposeView rootView,
      @NonNull final ComposeView contentCompose) {
    this.rootView = rootView;
    this.contentCompose = contentCompose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComposeMpWcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes LayoutParams; addView below attaches when attachToParent is true, and
    // parent must be non-null then.
    View root = inflater.inflate(R.layout.item_compose_mp_wc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComposeMpWcBinding bind(@NonNull View rootView) {
    // There is no ID lookup; contentCompose is the root itself, so any other root class fails with
    // ClassCastException and no missing-view message is possible.
    ComposeView contentCompose = (ComposeView) rootView;
    return new ItemComposeMpWcBinding((ComposeView) rootView, contentCompose);
  }
}
