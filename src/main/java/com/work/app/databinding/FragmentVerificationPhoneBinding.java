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

  @NonNull
  public static FragmentVerificationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_verification;
      ConstraintLayout groupVerification = ViewBindings.findChildViewById(rootView, id);
      if (groupVerification == null) {
        break missingId;
      }
      id = R.id.loading_btn_verification_phone;
      LoadingButton loadingBtnVerificationPhone = ViewBindings.findChildViewById(rootView, id);
      if (loadingBtnVerificationPhone == null) {
        break missingId;
      }
      id = R.id.text_field_verify_phone_number;
      PhoneEditTextWrapper textFieldVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFieldVerifyPhoneNumber == null) {
        break missingId;
      }
      id = R.id.root;
      NestedScrollView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }
      id = R.id.text_field_request_code;
      EditTextWrapper textFieldRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (textFieldRequestCode == null) {
        break missingId;
      }
      id = R.id.text_verify_countries;
      AppCompatTextView textVerifyCountries = ViewBindings.findChildViewById(rootView, id);
      if (textVerifyCountries == null) {
        break missingId;
      }
      return new FragmentVerificationPhoneBinding((NestedScrollView) rootView, groupVerification, loadingBtnVerificationPhone, textFieldVerifyPhoneNumber, root, textFieldRequestCode, textVerifyCountries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
