package com.work.app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.work.app.uiCore.widget.SocialMediaOtherView;
import com.work.app.uiCore.widget.SocialMediaView;

/**
 * Thirteen final view references for one dialog, each set once in the constructor.
 */
public final class DialogShareBetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView anim1;

  @NonNull
  public final LottieAnimationView animBlack;

  @NonNull
  public final AppCompatImageView buttonCancel;

  @NonNull
  public final AppCompatTextView buttonOk;

  @NonNull
  public final AppCompatTextView dialogExpressInfoMessage;

  @NonNull
  public final ProgressBar imageFirstAnchor;

  @NonNull
  public final AppCompatTextView msgText;

  @NonNull
  public final SocialMediaOtherView shareLinkOther;

  @NonNull
  public final AppCompatImageView shareLinkToCupboard;

  @NonNull
  public final SocialMediaView socialMediaView1;

  @NonNull
  public final SocialMediaView socialMediaView2;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order: buttonOk precedes buttonCancel, and shareLinkOther
   * follows the two SocialMediaView arguments. Same-typed arguments swap silently, namely anim1
   * with animBlack, socialMediaView1 with socialMediaView2, and the four AppCompatTextView ones.
   * Match this order, not the field list.
   */
  public DialogShareBetBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView buttonOk, @NonNull final AppCompatImageView buttonCancel,
      @NonNull final LottieAnimationView anim1, @NonNull final LottieAnimationView animBlack,
      @NonNull final ProgressBar imageFirstAnchor,
      @NonNull final AppCompatTextView dialogExpressInfoMessage,
      @NonNull final AppCompatTextView msgText,
      @NonNull final AppCompatImageView shareLinkToCupboard,
      @NonNull final SocialMediaView socialMediaView1, @NonNull final SocialMediaView socialMediaView2,
      @NonNull final SocialMediaOtherView shareLinkOther,
      @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.anim1 = anim1;
    this.animBlack = animBlack;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.dialogExpressInfoMessage = dialogExpressInfoMessage;
    this.imageFirstAnchor = imageFirstAnchor;
    this.msgText = msgText;
    this.shareLinkOther = shareLinkOther;
    this.shareLinkToCupboard = shareLinkToCupboard;
    this.socialMediaView1 = socialMediaView1;
    this.socialMediaView2 = socialMediaView2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
