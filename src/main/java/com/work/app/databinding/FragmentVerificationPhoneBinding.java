/*
 * Binds fragment_verification_phone: bind stores the NestedScrollView root as both rootView and
 * scrollView, then finds a content ConstraintLayout, a LoadingButton, a PhoneEditTextWrapper, an
 * EditTextWrapper for the code and an sms-problems text view by ID. inflate builds the tree
 * against an optional parent, attaches it only on request, and calls bind.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

import com.work.app.uiCore.widget.EditTextWrapper;
import com.work.app.uiCore.widget.LoadingButton;
import com.work.app.uiCore.widget.PhoneEditTextWrapper;

/**
 * Holds two NestedScrollView references, rootView and scrollView. getRoot returns rootView, not the
 * field named scrollView.
 */
public final class FragmentVerificationPhoneBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LoadingButton continueButton;

  /**
   * bind sets this to the root, so it is the same view as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditTextWrapper smsCodeEditText;

  @NonNull
  public final PhoneEditTextWrapper phoneEditText;

  @NonNull
  public final AppCompatTextView smsProblemsButton;

  /**
   * phoneEditText comes before scrollView and smsCodeEditText here, unlike the field
   * order. rootView and scrollView share a type, so swapping them compiles.
   */
  public FragmentVerificationPhoneBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ConstraintLayout content,
      @NonNull final LoadingButton continueButton,
      @NonNull final PhoneEditTextWrapper phoneEditText,
      @NonNull final NestedScrollView scrollView, @NonNull final EditTextWrapper smsCodeEditText,
      @NonNull final AppCompatTextView smsProblemsButton) {
    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
    this.scrollView = scrollView;
    this.smsCodeEditText = smsCodeEditText;
    this.phoneEditText = phoneEditText;
    this.smsProblemsButton = smsProblemsButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false lets parent provide LayoutParams only; addView below attaches.
    View root = inflater.inflate(R.layout.fragment_verification_phone, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationPhoneBinding bind(@NonNull View rootView) {
    // scrollView is the root cast, not a lookup; a root of any other class fails with
    // ClassCastException before any child is searched.
    NestedScrollView scrollView = (NestedScrollView) rootView;
    int id;
    missingId: {
      // Order is content, continue_button, phone_edit_text, sms_code_edit_text,
      // sms_problems_button. With phone_edit_text missing, the exception names phone_edit_text and
      // the two later IDs are not checked.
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
      id = R.id.phone_edit_text;
      // PhoneEditTextWrapper is a project widget; a view of another class under phone_edit_text
      // fails here with ClassCastException.
      PhoneEditTextWrapper phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }
      id = R.id.sms_code_edit_text;
      EditTextWrapper smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
        break missingId;
      }
      id = R.id.sms_problems_button;
      AppCompatTextView smsProblemsButton = ViewBindings.findChildViewById(rootView, id);
      if (smsProblemsButton == null) {
        break missingId;
      }
      // scrollView goes in fifth, after phoneEditText, as the constructor expects; it carries the
      // same reference as the first argument.
      return new FragmentVerificationPhoneBinding((NestedScrollView) rootView, content, continueButton, phoneEditText, scrollView, smsCodeEditText, smsProblemsButton);
    }
    // This is only reached after a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
