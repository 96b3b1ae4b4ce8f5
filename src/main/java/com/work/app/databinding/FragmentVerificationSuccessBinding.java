package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Three final references. tvText and viewAnimation have different types, so a swapped pair fails
 * to compile.
 */
public final class FragmentVerificationSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final LottieAnimationView viewAnimation;

  public FragmentVerificationSuccessBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView tvText, @NonNull final LottieAnimationView viewAnimation) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewAnimation = viewAnimation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
