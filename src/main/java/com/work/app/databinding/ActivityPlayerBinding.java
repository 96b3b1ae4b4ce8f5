package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a FrameLayout. playerView is a separate reference and is never what getRoot returns.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView screenModeImage;

  /**
   * closeImage and screenModeImage share a type, so passing them in the wrong order compiles and
   * binds each to the other's field.
   */
  public ActivityPlayerBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatTextView authorText, @NonNull final AppCompatImageView closeImage,
      @NonNull final PlayerView playerView, @NonNull final AppCompatImageView screenModeImage) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.closeImage = closeImage;
    this.playerView = playerView;
    this.screenModeImage = screenModeImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
