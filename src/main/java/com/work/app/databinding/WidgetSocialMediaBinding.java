/*
 * Binds a SocialMediaView root to its image and label children, which bind looks up by id, and
 * throws a NullPointerException naming the first id that is not found.
 */
package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

import com.work.app.uiCore.widget.SocialMediaView;

/**
 * Binding for a SocialMediaView holding one imageView and one labelTextView.
 */
public final class WidgetSocialMediaBinding implements ViewBinding {
  @NonNull
  public final SocialMediaView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView labelTextView;

  /**
   * All three references are stored as given, with no null checks; imageView comes before labelTextView.
   */
  public WidgetSocialMediaBinding(@NonNull SocialMediaView rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView labelTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSocialMediaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path after the block reports the one that
    // failed.
    int id;
    // A labelled block: each failed lookup breaks out past the return and falls through to the
    // exception below.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // Looked up only after the image view is found, so if both children are missing the image id
      // is the one reported.
      id = R.id.label_text_view;
      AppCompatTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }
      // Reached only when both children exist; the cast throws ClassCastException if the root is
      // not a SocialMediaView.
      return new WidgetSocialMediaBinding((SocialMediaView) rootView, imageView, labelTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
