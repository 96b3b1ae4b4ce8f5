package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.work.app.uiCore.widget.EditTextWrapper;
import com.work.app.uiCore.widget.LoadingButton;
import com.work.app.uiCore.widget.PhoneEditTextWrapper;

/**
 * Holds two NestedScrollView references, rootView and root. getRoot returns rootView, not the
 * field named root.
 */
public final class FragmentVerificationPhoneBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout groupVerification;

  @NonNull
  public final LoadingButton loadingBtnVerificationPhone;

  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final EditTextWrapper textFieldRequestCode;

  @NonNull
  public final PhoneEditTextWrapper textFieldVerifyPhoneNumber;

  @NonNull
  public final AppCompatTextView textVerifyCountries;

  /**
   * textFieldVerifyPhoneNumber comes before root and textFieldRequestCode here, unlike the field
   * order. rootView and root share a type, so swapping them compiles.
   */
  public FragmentVerificationPhoneBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ConstraintLayout groupVerification,
      @NonNull final LoadingButton loadingBtnVerificationPhone,
      @NonNull final PhoneEditTextWrapper textFieldVerifyPhoneNumber,
      @NonNull final NestedScrollView root, @NonNull final EditTextWrapper textFieldRequestCode,
      @NonNull final AppCompatTextView textVerifyCountries) {
    this.rootView = rootView;
    this.groupVerification = groupVerification;
    this.loadingBtnVerificationPhone = loadingBtnVerificationPhone;
    this.root = root;
    this.textFieldRequestCode = textFieldRequestCode;
    this.textFieldVerifyPhoneNumber = textFieldVerifyPhoneNumber;
    this.textVerifyCountries = textVerifyCountries;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
