/*
 * Wraps the activity_image_viewer layout: inflate builds the view tree with no parent, and bind
 * looks up the image view, the TouchImageView and the back button under the ConstraintLayout root,
 * in that order, holding all four as final fields or throwing a NullPointerException that names
 * the first one not found.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

import com.work.app.uiCore.widget.TouchImageView;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TouchImageView touchImageView;

  @NonNull
  public final View backButton;

  public ActivityImageViewerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView imageView, @NonNull final TouchImageView touchImageView,
      @NonNull final View backButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.touchImageView = touchImageView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no LayoutParams; whoever
    // attaches getRoot() supplies them.
    return bind(inflater.inflate(R.layout.activity_image_viewer, null, false));
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found; with image_view present and touch_image_view absent, the message names
    // touch_image_view and back_button is never searched.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.touch_image_view;
      TouchImageView touchImageView = ViewBindings.findChildViewById(rootView, id);
      if (touchImageView == null) {
        break missingId;
      }
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      return new ActivityImageViewerBinding((ConstraintLayout) rootView, imageView, touchImageView, backButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
