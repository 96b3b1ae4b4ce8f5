package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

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

public final class FragmentVerificationPersonalDataBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EditTextWrapper editBirthDay;

  @NonNull
  public final EditTextWrapper editCity;

  @NonNull
  public final EditTextWrapper editLastName;

  @NonNull
  public final EditTextWrapper editPhoneCode;

  @NonNull
  public final EditTextWrapper editAdditional;

  @NonNull
  public final ConstraintLayout groupVerification;

  @NonNull
  public final AppCompatTextView hintStep;

  @NonNull
  public final LoadingButton loadingBtnVerification;

  @NonNull
  public final NestedScrollView personalDataScroll;

  @NonNull
  public final HorizontalScrollView stepsScroll;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Parameter order differs from field order: editAdditional comes after personalDataScroll, and
   * containerLayout is last. Five EditTextWrapper parameters share a type, as do rootView and
   * personalDataScroll, so a misplaced argument compiles and binds the wrong field.
   */
  public FragmentVerificationPersonalDataBinding(@NonNull final NestedScrollView rootView,
      @NonNull final ConstraintLayout groupVerification,
      @NonNull final LoadingButton loadingBtnVerification,
      @NonNull final EditTextWrapper editBirthDay, @NonNull final EditTextWrapper editCity,
      @NonNull final EditTextWrapper editLastName, @NonNull final EditTextWrapper editPhoneCode,
      @NonNull final NestedScrollView personalDataScroll,
      @NonNull final EditTextWrapper editAdditional,
      @NonNull final HorizontalScrollView stepsScroll, @NonNull final AppCompatTextView hintStep,
      @NonNull final FrameLayout containerLayout) {
    this.rootView = rootView;
    this.groupVerification = groupVerification;
    this.loadingBtnVerification = loadingBtnVerification;
    this.editBirthDay = editBirthDay;
    this.editCity = editCity;
    this.editLastName = editLastName;
    this.editPhoneCode = editPhoneCode;
    this.personalDataScroll = personalDataScroll;
    this.editAdditional = editAdditional;
    this.stepsScroll = stepsScroll;
    this.hintStep = hintStep;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verification_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_verification;
      ConstraintLayout groupVerification = ViewBindings.findChildViewById(rootView, id);
      if (groupVerification == null) {
        break missingId;
      }
      id = R.id.loading_btn_verification;
      LoadingButton loadingBtnVerification = ViewBindings.findChildViewById(rootView, id);
      if (loadingBtnVerification == null) {
        break missingId;
      }
      id = R.id.edit_birth_day;
      EditTextWrapper editBirthDay = ViewBindings.findChildViewById(rootView, id);
      if (editBirthDay == null) {
        break missingId;
      }
      id = R.id.edit_city;
      EditTextWrapper editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }
      id = R.id.edit_last_name;
      EditTextWrapper editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }
      id = R.id.edit_phone_code;
      EditTextWrapper editPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneCode == null) {
        break missingId;
      }
      id = R.id.personal_data_scroll;
      NestedScrollView personalDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (personalDataScroll == null) {
        break missingId;
      }
      id = R.id.edit_additional;
      EditTextWrapper editAdditional = ViewBindings.findChildViewById(rootView, id);
      if (editAdditional == null) {
        break missingId;
      }
      id = R.id.steps_scroll;
      HorizontalScrollView stepsScroll = ViewBindings.findChildViewById(rootView, id);
      if (stepsScroll == null) {
        break missingId;
      }
      id = R.id.hint_step;
      AppCompatTextView hintStep = ViewBindings.findChildViewById(rootView, id);
      if (hintStep == null) {
        break missingId;
      }
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      return new FragmentVerificationPersonalDataBinding((NestedScrollView) rootView, groupVerification, loadingBtnVerification, editBirthDay, editCity, editLastName, editPhoneCode, personalDataScroll, editAdditional, stepsScroll, hintStep, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
