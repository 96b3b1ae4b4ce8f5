package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

/**
 * groupContent is a ConstraintLayout Group, a helper that has no children of its own, held next to
 * the ordinary views.
 */
public final class ActivityMonoColoredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeTextView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatImageView viewLogo;

  @NonNull
  public final AppCompatTextView viewLogoName;

  /**
   * The two AppCompatImageView and two AppCompatTextView parameters share types. Swapping
   * imageLogo with viewLogo, or textView with viewLogoName, still compiles and binds the wrong
   * field.
   */
  public ActivityMonoColoredBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ComposeView composeTextView, @NonNull final Group groupContent,
      @NonNull final AppCompatImageView imageLogo, @NonNull final ProgressBar progressBarLoading,
      @NonNull final AppCompatTextView textView, @NonNull final AppCompatImageView viewLogo,
      @NonNull final AppCompatTextView viewLogoName) {
    this.rootView = rootView;
    this.composeTextView = composeTextView;
    this.groupContent = groupContent;
    this.imageLogo = imageLogo;
    this.progressBarLoading = progressBarLoading;
    this.textView = textView;
    this.viewLogo = viewLogo;
    this.viewLogoName = viewLogoName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonoColoredBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_mono_colored, null, false));
  }

  @NonNull
  public static ActivityMonoColoredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_text_view;
      ComposeView composeTextView = ViewBindings.findChildViewById(rootView, id);
      if (composeTextView == null) {
        break missingId;
      }
      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }
      id = R.id.image_logo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }
      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }
      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.view_logo;
      AppCompatImageView viewLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLogo == null) {
        break missingId;
      }
      id = R.id.view_logo_name;
      AppCompatTextView viewLogoName = ViewBindings.findChildViewById(rootView, id);
      if (viewLogoName == null) {
        break missingId;
      }
      return new ActivityMonoColoredBinding((ConstraintLayout) rootView, composeTextView, groupContent, imageLogo, progressBarLoading, textView, viewLogo, viewLogoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
