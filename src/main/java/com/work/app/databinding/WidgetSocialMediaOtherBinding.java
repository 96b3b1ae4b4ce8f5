/*
 * Same shape as the social media binding but rooted in a SocialMediaOtherView: bind finds the
 * children with R.id.image_view and R.id.label_text_view, in that order, and wraps them together
 * with the root.
 */
package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

import com.work.app.uiCore.widget.SocialMediaOtherView;

public final class WidgetSocialMediaOtherBinding implements ViewBinding {
  @NonNull
  public final SocialMediaOtherView rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView labelTextView;

  /**
   * Stores the three references as given; imageView is the second argument and labelTextView the
   * third.
   */
  public WidgetSocialMediaOtherBinding(@NonNull SocialMediaOtherView rootView,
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
  public static WidgetSocialMediaOtherBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, the exception message names the id that was
    // missing.
    int id;
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.label_text_view;
      AppCompatTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }
      // The cast requires the root passed to bind to be a SocialMediaOtherView; any other view
      // type throws ClassCastException here.
      return new WidgetSocialMediaOtherBinding((SocialMediaOtherView) rootView, imageView, labelTextView);
    }
    // Reached only through a break; the message is built from the resource name of the last id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
