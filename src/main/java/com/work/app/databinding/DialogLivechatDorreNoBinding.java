package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.work.app.uiCore.widget.LoadingButton;

/**
 * rootView and scrollResume are both NestedScrollView. getRoot returns rootView only.
 */
public final class DialogLivechatDorreNoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText ediLivechatResumeReview;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final NestedScrollView scrollResume;

  @NonNull
  public final LoadingButton viewButtonLoading;

  /**
   * imageFirst and imageSecond share a type, as do rootView and scrollResume, so swapping either
   * pair at the call site compiles and binds the wrong view.
   */
  public DialogLivechatDorreNoBinding(@NonNull final NestedScrollView rootView,
      @NonNull final AppCompatEditText ediLivechatResumeReview,
      @NonNull final AppCompatImageView imageFirst, @NonNull final AppCompatImageView imageSecond,
      @NonNull final NestedScrollView scrollResume, @NonNull final LoadingButton viewButtonLoading) {
    this.rootView = rootView;
    this.ediLivechatResumeReview = ediLivechatResumeReview;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.scrollResume = scrollResume;
    this.viewButtonLoading = viewButtonLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
