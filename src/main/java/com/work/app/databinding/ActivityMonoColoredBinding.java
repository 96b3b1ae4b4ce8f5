/*
 * Binds activity_mono_colored: bind fetches seven required children of a ConstraintLayout root by
 * ID, in a fixed order, and hands them with the root to the constructor; inflate only creates the
 * tree and delegates to bind. The instance just holds final references, so callers read fields
 * directly and getRoot supplies the view to attach.
 */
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
 * groupToolbar is a ConstraintLayout Group, a helper that has no children of its own, held next to
 * the ordinary views.
 */
public final class ActivityMonoColoredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Group groupToolbar;

  @NonNull
  public final AppCompatImageView leftImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatImageView rightImageView;

  @NonNull
  public final AppCompatTextView rightButton;

  /**
   * The two AppCompatImageView and two AppCompatTextView parameters share types. Swapping
   * leftImageView with rightImageView, or titleTextView with rightButton, still compiles and binds the wrong
   * field.
   */
  public ActivityMonoColoredBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ComposeView composeView, @NonNull final Group groupToolbar,
      @NonNull final AppCompatImageView leftImageView, @NonNull final ProgressBar progressBar,
      @NonNull final AppCompatTextView titleTextView, @NonNull final AppCompatImageView rightImageView,
      @NonNull final AppCompatTextView rightButton) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.groupToolbar = groupToolbar;
    this.leftImageView = leftImageView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.rightImageView = rightImageView;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonoColoredBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and is not attached here; the caller attaches
    // getRoot().
    return bind(inflater.inflate(R.layout.activity_mono_colored, null, false));
  }

  @NonNull
  public static ActivityMonoColoredBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run compose_view, group_toolbar, left_image_view, progress_bar, title_text_view,
    // right_image_view, right_button; the first null breaks out with id still set, so if both
    // progress_bar and right_button are absent only progress_bar is named.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.group_toolbar;
      // findChildViewById returns the view typed by the variable, so an element with this ID that
      // is not a Group fails with ClassCastException rather than the missing-view message.
      Group groupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbar == null) {
        break missingId;
      }
      id = R.id.left_image_view;
      AppCompatImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.title_text_view;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.right_image_view;
      AppCompatImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }
      id = R.id.right_button;
      AppCompatTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }
      // Arguments go in the constructor's parameter order, which here matches the lookup order;
      // the root cast runs last, after every child is found.
      return new ActivityMonoColoredBinding((ConstraintLayout) rootView, composeView, groupToolbar, leftImageView, progressBar, titleTextView, rightImageView, rightButton);
    }
    // This is reached only by a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
