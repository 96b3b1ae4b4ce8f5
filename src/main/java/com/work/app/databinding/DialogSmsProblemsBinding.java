/*
 * Binds dialog_sms_problems: a ConstraintLayout root with a close image, an sms_problems text view
 * and a divider. bind looks the three up by ID and hands them to the constructor; inflate builds
 * the tree against an optional parent and adds it only if attachToParent is set.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class DialogSmsProblemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView smsProblems;

  /**
   * The order is closeButton, smsProblems, divider, while the fields list divider first. divider accepts
   * any View, so passing closeButton or smsProblems there would still compile.
   */
  public DialogSmsProblemsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView closeButton, @NonNull final AppCompatTextView smsProblems,
      @NonNull final View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.closeButton = closeButton;
    this.smsProblems = smsProblems;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsProblemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets parent shape the LayoutParams without attaching; addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.dialog_sms_problems, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsProblemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is close_button, sms_problems, divider; with close_button present and sms_problems
      // missing, the message names sms_problems and divider is not checked.
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.sms_problems;
      AppCompatTextView smsProblems = ViewBindings.findChildViewById(rootView, id);
      if (smsProblems == null) {
        break missingId;
      }
      id = R.id.divider;
      // divider is typed as plain View, so any view class under that ID is accepted without a cast
      // failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The root cast comes after the three lookups.
      return new DialogSmsProblemsBinding((ConstraintLayout) rootView, closeButton, smsProblems, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
