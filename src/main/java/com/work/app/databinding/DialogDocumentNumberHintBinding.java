/*
 * Binds dialog_document_number_hint: a ConstraintLayout root with a close image and a divider,
 * looked up by ID in bind, which inflate calls after optionally attaching the root to a parent.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

public final class DialogDocumentNumberHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * closeButton comes before dividerView here, the reverse of the field order. dividerView accepts
   * any View, so an image passed there still compiles.
   */
  public DialogDocumentNumberHintBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView closeButton, @NonNull final View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentNumberHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent type generate the root's
    // LayoutParams without adding it; the next step adds it only on request.
    View root = inflater.inflate(R.layout.dialog_document_number_hint, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentNumberHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_button is checked before divider_view, so if both are absent the message names
      // close_button.
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // Arguments follow the constructor's order, closeButton then dividerView, which the
      // constructor assigns to fields declared in the opposite order.
      return new DialogDocumentNumberHintBinding((ConstraintLayout) rootView, closeButton, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
