package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.work.app.uiCore.widget.SocialMediaView;

/**
 * Binding for a SocialMediaView holding one icon and one label.
 */
public final class WidgetSocialMediaBinding implements ViewBinding {
  @NonNull
  public final SocialMediaView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView label;

  /**
   * All three references are stored as given, with no null checks; icon comes before label.
   */
  public WidgetSocialMediaBinding(@NonNull SocialMediaView rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
