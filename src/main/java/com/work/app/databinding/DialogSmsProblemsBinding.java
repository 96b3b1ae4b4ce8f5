package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSmsProblemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgItem;

  @NonNull
  public final AppCompatTextView tvItem;

  /**
   * The order is imgItem, tvItem, divider, while the fields list divider first. divider accepts
   * any View, so passing imgItem or tvItem there would still compile.
   */
  public DialogSmsProblemsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView imgItem, @NonNull final AppCompatTextView tvItem,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgItem = imgItem;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
