/*
 * Binds fragment_livechat: bind looks up nineteen required descendants of a ConstraintLayout root,
 * among them the content and attachment lists, a message input with send and attach images, title
 * and subtitle text, a rating panel and several plain View dividers, and passes them to the
 * constructor in one fixed order. inflate creates the tree against an optional parent, attaches it
 * only if asked, and calls bind. The first lookup that returns null aborts binding with a
 * NullPointerException naming that ID.
 */
package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

/**
 * Twenty view references. Seven plain View fields, closeChatDividerView through dividerAboutEvent7,
 * share one type and differ only by name.
 */
public final class FragmentLivechatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView attachmentImageView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatImageView rateLikeImageView;

  @NonNull
  public final AppCompatImageView sendImageView;

  /**
   * rateView is a ConstraintLayout found under rate_view; the like and dislike images and the seen
   * indicator are separate fields, not reached through it.
   */
  @NonNull
  public final ConstraintLayout rateView;

  @NonNull
  public final View closeChatDividerView;

  @NonNull
  public final View rateSeenIndicatorView;

  @NonNull
  public final View dividerAboutEvent3;

  @NonNull
  public final View dividerAboutEvent4;

  @NonNull
  public final View dividerAboutEvent5;

  @NonNull
  public final View dividerAboutEvent6;

  @NonNull
  public final View dividerAboutEvent7;

  @NonNull
  public final AppCompatEditText messageEditText;

  /**
   * attachmentsRecyclerView and contentRecyclerView share a type, so only their IDs in bind tell
   * them apart.
   */
  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final AppCompatTextView closeChatButton;

  /**
   * rateDislikeImageView is declared apart from rateLikeImageView but has the same type, and bind
   * looks it up much later.
   */
  @NonNull
  public final AppCompatImageView rateDislikeImageView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Twenty parameters, in an order that follows bind's lookups rather than the field declarations.
   * Same-typed runs are easy to misplace: five AppCompatImageView, seven View, three
   * AppCompatTextView, two RecyclerView and two ConstraintLayout; a swap within any group compiles
   * and binds the wrong field.
   */
  public FragmentLivechatBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView closeImageView, @NonNull final RecyclerView contentRecyclerView,
      @NonNull final View closeChatDividerView, @NonNull final View rateSeenIndicatorView,
      @NonNull final AppCompatTextView closeChatButton, @NonNull final View dividerAboutEvent3,
      @NonNull final AppCompatImageView rateLikeImageView,
      @NonNull final RecyclerView attachmentsRecyclerView,
      @NonNull final AppCompatEditText messageEditText,
      @NonNull final AppCompatImageView sendImageView,
      @NonNull final AppCompatImageView attachmentImageView, @NonNull final View dividerAboutEvent4,
      @NonNull final View dividerAboutEvent5, @NonNull final ConstraintLayout rateView,
      @NonNull final AppCompatImageView rateDislikeImageView, @NonNull final AppCompatTextView subtitleTextView,
      @NonNull final AppCompatTextView titleTextView, @NonNull final View dividerAboutEvent6,
      @NonNull final View dividerAboutEvent7) {
    // Assignments are by name, so their order does not matter; only the argument order at the call
    // site does.
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.contentRecyclerView = contentRecyclerView;
    this.closeChatDividerView = closeChatDividerView;
    this.rateSeenIndicatorView = rateSeenIndicatorView;
    this.closeChatButton = closeChatButton;
    this.dividerAboutEvent3 = dividerAboutEvent3;
    this.rateLikeImageView = rateLikeImageView;
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.messageEditText = messageEditText;
    this.sendImageView = sendImageView;
    this.attachmentImageView = attachmentImageView;
    this.dividerAboutEvent4 = dividerAboutEvent4;
    this.dividerAboutEvent5 = dividerAboutEvent5;
    this.rateView = rateView;
    this.rateDislikeImageView = rateDislikeImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.dividerAboutEvent6 = dividerAboutEvent6;
    this.dividerAboutEvent7 = dividerAboutEvent7;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only supplies LayoutParams; addView below attaches on
    // request.
    View root = inflater.inflate(R.layout.fragment_livechat, parent, false);
    // A null parent with attachToParent true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivechatBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matches the constructor parameters, from close_image_view to
    // divider_about_event7; a missing view stops the search there, so with close_image_view absent
    // the message names it even if every later view is missing too.
    missingId: {
      id = R.id.close_image_view;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }
      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }
      id = R.id.close_chat_divider_view;
      // Plain View lookups never fail by type; they fail only when the ID is absent.
      View closeChatDividerView = ViewBindings.findChildViewById(rootView, id);
      if (closeChatDividerView == null) {
        break missingId;
      }
      id = R.id.rate_seen_indicator_view;
      View rateSeenIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (rateSeenIndicatorView == null) {
        break missingId;
      }
      id = R.id.close_chat_button;
      AppCompatTextView closeChatButton = ViewBindings.findChildViewById(rootView, id);
      if (closeChatButton == null) {
        break missingId;
      }
      // divider_about_event3 is checked before the dividers numbered 4 through 7, which are
      // interleaved with other lookups further down.
      id = R.id.divider_about_event3;
      View dividerAboutEvent3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent3 == null) {
        break missingId;
      }
      id = R.id.rate_like_image_view;
      AppCompatImageView rateLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (rateLikeImageView == null) {
        break missingId;
      }
      id = R.id.attachments_recycler_view;
      RecyclerView attachmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsRecyclerView == null) {
        break missingId;
      }
      id = R.id.message_edit_text;
      // messageEditText is the only AppCompatEditText, so it cannot be swapped with any other
      // argument.
      AppCompatEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }
      id = R.id.send_image_view;
      AppCompatImageView sendImageView = ViewBindings.findChildViewById(rootView, id);
      if (sendImageView == null) {
        break missingId;
      }
      id = R.id.attachment_image_view;
      AppCompatImageView attachmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImageView == null) {
        break missingId;
      }
      id = R.id.divider_about_event4;
      View dividerAboutEvent4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent4 == null) {
        break missingId;
      }
      id = R.id.divider_about_event5;
      View dividerAboutEvent5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent5 == null) {
        break missingId;
      }
      id = R.id.rate_view;
      // rateView resolves to a ConstraintLayout; a different class under rate_view throws
      // ClassCastException here.
      ConstraintLayout rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }
      id = R.id.rate_dislike_image_view;
      AppCompatImageView rateDislikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (rateDislikeImageView == null) {
        break missingId;
      }
      id = R.id.subtitle_text_view;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }
      id = R.id.title_text_view;
      // title_text_view comes after subtitle_text_view; both are AppCompatTextView, as is
      // close_chat_button, so reordering these three in bind or in the call still compiles.
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.divider_about_event6;
      View dividerAboutEvent6 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent6 == null) {
        break missingId;
      }
      id = R.id.divider_about_event7;
      View dividerAboutEvent7 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent7 == null) {
        break missingId;
      }
      // The argument order repeats the lookup order and the constructor's parameter list; the root
      // cast runs only after all nineteen lookups succeed.
      return new FragmentLivechatBinding((ConstraintLayout) rootView, closeImageView, contentRecyclerView, closeChatDividerView, rateSeenIndicatorView, closeChatButton, dividerAboutEvent3, rateLikeImageView, attachmentsRecyclerView, messageEditText, sendImageView, attachmentImageView, dividerAboutEvent4, dividerAboutEvent5, rateView, rateDislikeImageView, subtitleTextView, titleTextView, dividerAboutEvent6, dividerAboutEvent7);
    }
    // id is whichever ID was being looked up when the block broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
