package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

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

  @NonNull
  public static DialogLivechatDorreNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_livechat_dorre_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivechatDorreNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edi_livechat_resume_review;
      AppCompatEditText ediLivechatResumeReview = ViewBindings.findChildViewById(rootView, id);
      if (ediLivechatResumeReview == null) {
        break missingId;
      }
      id = R.id.image_first;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }
      id = R.id.image_second;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }
      id = R.id.scroll_resume;
      NestedScrollView scrollResume = ViewBindings.findChildViewById(rootView, id);
      if (scrollResume == null) {
        break missingId;
      }
      id = R.id.view_button_loading;
      LoadingButton viewButtonLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonLoading == null) {
        break missingId;
      }
      return new DialogLivechatDorreNoBinding((NestedScrollView) rootView, ediLivechatResumeReview, imageFirst, imageSecond, scrollResume, viewButtonLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
