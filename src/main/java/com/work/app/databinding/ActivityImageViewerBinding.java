package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.work.app.uiCore.widget.TouchImageView;

/**
 * Holds the views of one layout. All fields are final, so pointing at other views needs a fresh
 * binding.
 */
public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TouchImageView touchImageView;

  @NonNull
  public final View viewBackground;

  public ActivityImageViewerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView imageView, @NonNull final TouchImageView touchImageView,
      @NonNull final View viewBackground) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.touchImageView = touchImageView;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
