package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are plain View, so any view fits either slot. getRoot returns rootView.
 */
public final class ItemCrutchHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View viewMarginCalendar;

  public ItemCrutchHeaderBinding(@NonNull final View rootView,
      @NonNull final View viewMarginCalendar) {
    this.rootView = rootView;
    this.viewMarginCalendar = viewMarginCalendar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
