/*
 * Binds fragment_serializable_check, whose whole layout is one AppCompatTextView: bind casts the
 * root and stores the same object as both rootView and valueText.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.olimp.app.R;

/**
 * rootView and valueText are both AppCompatTextView. getRoot returns rootView, and swapping the two
 * arguments still compiles.
 */
public final class FragmentSerializableCheckBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView valueText;

  public FragmentSerializableCheckBinding(@NonNull final AppCompatTextView rootView,
      @NonNull final AppCompatTextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSerializableCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; addView below attaches when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_serializable_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSerializableCheckBinding bind(@NonNull View rootView) {
    // There is no lookup by ID: valueText is the root itself, so a root of any other class fails
    // with ClassCastException and nothing reports a missing view.
    AppCompatTextView valueText = (AppCompatTextView) rootView;
    return new FragmentSerializableCheckBinding((AppCompatTextView) rootView, valueText);
  }
}
