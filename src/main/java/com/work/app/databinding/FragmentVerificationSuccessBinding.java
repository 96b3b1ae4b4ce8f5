/*
 * Binds fragment_verification_success: a ConstraintLayout root with a close text view and a Lottie
 * animation view, found by ID in bind; inflate creates the tree against an optional parent and
 * attaches it only when attachToParent is true.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.olimp.app.R;

/**
 * Three final references. closeButton and lottieAnimationView have different types, so a swapped pair fails
 * to compile.
 */
public final class FragmentVerificationSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  public FragmentVerificationSuccessBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView closeButton, @NonNull final LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent only decides the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_verification_success, parent, false);
    // A null parent here makes addView throw NullPointerException; pass one whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // close_button is searched before lottie_animation_view, so when both are missing the
      // message names close_button.
      id = R.id.close_button;
      AppCompatTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.lottie_animation_view;
      // LottieAnimationView comes from the Lottie library; another class under this ID fails at
      // this assignment.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }
      // The ConstraintLayout cast runs after both lookups succeed.
      return new FragmentVerificationSuccessBinding((ConstraintLayout) rootView, closeButton, lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
