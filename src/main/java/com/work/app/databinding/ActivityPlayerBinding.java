/*
 * Binds activity_player: a FrameLayout root with a media3 PlayerView, a debug text view and two
 * image views. bind finds the four children by ID and throws a NullPointerException naming the
 * first one missing; inflate builds the tree without a parent and calls bind.
 */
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

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView debugTextView;

  @NonNull
  public final AppCompatImageView shareImageView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatImageView deleteImageView;

  /**
   * shareImageView and deleteImageView share a type, so passing them in the wrong order compiles and
   * binds each to the other's field.
   */
  public ActivityPlayerBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatTextView debugTextView, @NonNull final AppCompatImageView shareImageView,
      @NonNull final PlayerView playerView, @NonNull final AppCompatImageView deleteImageView) {
    this.rootView = rootView;
    this.debugTextView = debugTextView;
    this.shareImageView = shareImageView;
    this.playerView = playerView;
    this.deleteImageView = deleteImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's LayoutParams are not generated from its XML attributes.
    return bind(inflater.inflate(R.layout.activity_player, null, false));
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Order is debug_text_view, share_image_view, player_view, delete_image_view; if
    // share_image_view is missing, the block exits there and player_view is never searched.
    missingId: {
      id = R.id.debug_text_view;
      AppCompatTextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }
      id = R.id.share_image_view;
      AppCompatImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }
      id = R.id.player_view;
      // PlayerView comes from androidx.media3.ui; a view of another class under this ID fails at
      // this assignment with ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.delete_image_view;
      AppCompatImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }
      // Passes shareImageView and deleteImageView in parameter order, so each lands in its
      // same-named field.
      return new ActivityPlayerBinding((FrameLayout) rootView, debugTextView, shareImageView, playerView, deleteImageView);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
