/*
 * Binds fragment_verification_email: the root is a NestedScrollView that bind stores as both
 * rootView and formScrollView, and below it bind finds a content ConstraintLayout, a LoadingButton
 * and two EditTextWrapper fields by ID. inflate creates the tree against an optional parent,
 * attaches it only on request, and calls bind.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

import com.work.app.uiCore.widget.EditTextWrapper;
import com.work.app.uiCore.widget.LoadingButton;

/**
 * rootView and formScrollView are both NestedScrollView. emailEditText and
 * emailCodeEditText are both EditTextWrapper.
 */
public final class FragmentVerificationEmailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final EditTextWrapper emailEditText;

  @NonNull
  public final EditTextWrapper emailCodeEditText;

  @NonNull
  public final NestedScrollView formScrollView;

  /**
   * Either same-typed pair can be swapped at the call site without a compile error. getRoot uses
   * rootView only, never formScrollView.
   */
  public FragmentVerificationEmailBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ConstraintLayout content,
      @NonNull final LoadingButton continueButton,
      @NonNull final EditTextWrapper emailEditText, @NonNull final EditTextWrapper emailCodeEditText,
      @NonNull final NestedScrollView formScrollView) {
    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
    this.emailEditText = emailEditText;
    this.emailCodeEditText = emailCodeEditText;
    this.formScrollView = formScrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent supplies LayoutParams without the root being added; addView
    // below does that.
    View root = inflater.inflate(R.layout.fragment_verification_email, parent, false);
    // A null parent is only valid when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationEmailBinding bind(@NonNull View rootView) {
    // formScrollView is the root, cast up front, not a looked-up child; a root that is not a
    // NestedScrollView fails here before any child lookup.
    NestedScrollView formScrollView = (NestedScrollView) rootView;
    int id;
    missingId: {
      // Order is content, continue_button, email_edit_text, email_code_edit_text; with content
      // present and continue_button missing, the message names continue_button.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.continue_button;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.email_edit_text;
      // email_edit_text and email_code_edit_text both resolve to EditTextWrapper, so only these
      // IDs separate the two fields.
      EditTextWrapper emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }
      id = R.id.email_code_edit_text;
      EditTextWrapper emailCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailCodeEditText == null) {
        break missingId;
      }
      // rootView and formScrollView receive one and the same reference.
      return new FragmentVerificationEmailBinding((NestedScrollView) rootView, content, continueButton, emailEditText, emailCodeEditText, formScrollView);
    }
    // id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
