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
 * rootView and verificationGroup are both NestedScrollView. textFieldEmail and
 * textFieldRequestCode are both EditTextWrapper.
 */
public final class FragmentVerificationEmailBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout groupVerification;

  @NonNull
  public final LoadingButton loadingBtnVerificationEmail;

  @NonNull
  public final EditTextWrapper textFieldEmail;

  @NonNull
  public final EditTextWrapper textFieldRequestCode;

  @NonNull
  public final NestedScrollView verificationGroup;

  /**
   * Either same-typed pair can be swapped at the call site without a compile error. getRoot uses
   * rootView only, never verificationGroup.
   */
  public FragmentVerificationEmailBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ConstraintLayout groupVerification,
      @NonNull final LoadingButton loadingBtnVerificationEmail,
      @NonNull final EditTextWrapper textFieldEmail, @NonNull final EditTextWrapper textFieldRequestCode,
      @NonNull final NestedScrollView verificationGroup) {
    this.rootView = rootView;
    this.groupVerification = groupVerification;
    this.loadingBtnVerificationEmail = loadingBtnVerificationEmail;
    this.textFieldEmail = textFieldEmail;
    this.textFieldRequestCode = textFieldRequestCode;
    this.verificationGroup = verificationGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_verification;
      ConstraintLayout groupVerification = ViewBindings.findChildViewById(rootView, id);
      if (groupVerification == null) {
        break missingId;
      }
      id = R.id.loading_btn_verification_email;
      LoadingButton loadingBtnVerificationEmail = ViewBindings.findChildViewById(rootView, id);
      if (loadingBtnVerificationEmail == null) {
        break missingId;
      }
      id = R.id.text_field_email;
      EditTextWrapper textFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (textFieldEmail == null) {
        break missingId;
      }
      id = R.id.text_field_request_code;
      EditTextWrapper textFieldRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (textFieldRequestCode == null) {
        break missingId;
      }
      id = R.id.verification_group;
      NestedScrollView verificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationGroup == null) {
        break missingId;
      }
      return new FragmentVerificationEmailBinding((NestedScrollView) rootView, groupVerification, loadingBtnVerificationEmail, textFieldEmail, textFieldRequestCode, verificationGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
