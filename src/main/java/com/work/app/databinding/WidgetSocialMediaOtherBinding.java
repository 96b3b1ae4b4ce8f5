package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.work.app.uiCore.widget.SocialMediaOtherView;

/**
 * Same shape as WidgetSocialMediaBinding, but the root is a SocialMediaOtherView, so the two
 * bindings are not interchangeable.
 */
public final class WidgetSocialMediaOtherBinding implements ViewBinding {
  @NonNull
  public final SocialMediaOtherView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  public WidgetSocialMediaOtherBinding(@NonNull SocialMediaOtherView rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Returns the SocialMediaOtherView root as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
