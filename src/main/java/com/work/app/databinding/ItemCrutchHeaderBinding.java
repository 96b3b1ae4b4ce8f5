/*
 * Binds item_crutch_header, a layout that is a single view of any class: bind stores the root as
 * both rootView and viewMarginCalendar, with no cast or lookup.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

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

  @NonNull
  public static ItemCrutchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for LayoutParams; attaching happens below when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_crutch_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrutchHeaderBinding bind(@NonNull View rootView) {
    // This is a plain View with no cast, so bind accepts any root view.
    View viewMarginCalendar = rootView;
    return new ItemCrutchHeaderBinding(rootView, viewMarginCalendar);
  }
}
