package com.work.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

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
}
