package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and textOne are both AppCompatTextView. getRoot returns rootView, and swapping the two
 * arguments still compiles.
 */
public final class FragmentSerializableCheckBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textOne;

  public FragmentSerializableCheckBinding(@NonNull final AppCompatTextView rootView,
      @NonNull final AppCompatTextView textOne) {
    this.rootView = rootView;
    this.textOne = textOne;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
