package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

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
}
