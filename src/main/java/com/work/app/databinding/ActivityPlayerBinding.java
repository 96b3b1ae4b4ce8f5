package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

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

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_player, null, false));
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.author_text;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.screen_mode_image;
      AppCompatImageView screenModeImage = ViewBindings.findChildViewById(rootView, id);
      if (screenModeImage == null) {
        break missingId;
      }
      return new ActivityPlayerBinding((FrameLayout) rootView, authorText, closeImage, playerView, screenModeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
