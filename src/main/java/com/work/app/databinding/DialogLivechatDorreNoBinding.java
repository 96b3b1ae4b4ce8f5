/*
 * Binds dialog_livechat_dorre_no: the root is a NestedScrollView, and bind stores that same object
 * in both rootView and scrollView, then finds a comment field, like and dislike images and a
 * LoadingButton by ID. inflate creates the tree against an optional parent, attaches it only on
 * request, and delegates to bind.
 */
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
 * rootView and scrollView are both NestedScrollView. getRoot returns rootView only.
 */
public final class DialogLivechatDorreNoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText commentEditText;

  @NonNull
  public final AppCompatImageView likeImageView;

  @NonNull
  public final AppCompatImageView dislikeImageView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LoadingButton sendButton;

  /**
   * likeImageView and dislikeImageView share a type, as do rootView and scrollView, so swapping either
   * pair at the call site compiles and binds the wrong view.
   */
  public DialogLivechatDorreNoBinding(@NonNull final NestedScrollView rootView,
      @NonNull final AppCompatEditText commentEditText,
      @NonNull final AppCompatImageView likeImageView, @NonNull final AppCompatImageView dislikeImageView,
      @NonNull final NestedScrollView scrollView, @NonNull final LoadingButton sendButton) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.likeImageView = likeImageView;
    this.dislikeImageView = dislikeImageView;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivechatDorreNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-based LayoutParams but no attachment.
    View root = inflater.inflate(R.layout.dialog_livechat_dorre_no, parent, false);
    // This needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivechatDorreNoBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup, so a root of another type fails with
    // ClassCastException before any missing child is reported. scrollView is not searched for; it
    // is the root itself.
    NestedScrollView scrollView = (NestedScrollView) rootView;
    int id;
    missingId: {
      // Lookups run comment_edit_text, like_image_view, dislike_image_view, send_button; the first
      // absent one is the one named in the exception.
      id = R.id.comment_edit_text;
      AppCompatEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }
      id = R.id.like_image_view;
      AppCompatImageView likeImageView = ViewBindings.findChildViewById(rootView, id);
      if (likeImageView == null) {
        break missingId;
      }
      id = R.id.dislike_image_view;
      AppCompatImageView dislikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImageView == null) {
        break missingId;
      }
      id = R.id.send_button;
      // LoadingButton is a project widget; a different class under send_button fails here with
      // ClassCastException.
      LoadingButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      // rootView and scrollView receive the same reference, so changes made through either field
      // act on one view.
      return new DialogLivechatDorreNoBinding((NestedScrollView) rootView, commentEditText, likeImageView, dislikeImageView, scrollView, sendButton);
    }
    // id is left at the ID that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
