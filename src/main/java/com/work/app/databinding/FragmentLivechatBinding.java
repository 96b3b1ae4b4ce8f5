package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Twenty view references. Seven plain View fields, dividerAboutEvent through dividerAboutEvent7,
 * share one type and differ only by name.
 */
public final class FragmentLivechatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonAttachFile;

  @NonNull
  public final AppCompatImageView buttonBackMyBets;

  @NonNull
  public final AppCompatImageView buttonEmoji;

  @NonNull
  public final AppCompatImageView buttonSendLivechat;

  @NonNull
  public final ConstraintLayout chatRateLayout;

  @NonNull
  public final View dividerAboutEvent;

  @NonNull
  public final View dividerAboutEvent2;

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
  public final AppCompatEditText ediLivechatMessage;

  @NonNull
  public final RecyclerView listLivchatQuickQuestion;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView statusCircle;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments do not follow field order. Any View fits any divider slot. The five
   * AppCompatImageView, three AppCompatTextView and two RecyclerView parameters also share types,
   * so a misplaced argument compiles and binds the wrong view. Check every call against this
   * order.
   */
  public FragmentLivechatBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView buttonBackMyBets, @NonNull final RecyclerView messagesList,
      @NonNull final View dividerAboutEvent, @NonNull final View dividerAboutEvent2,
      @NonNull final AppCompatTextView nameText, @NonNull final View dividerAboutEvent3,
      @NonNull final AppCompatImageView buttonEmoji,
      @NonNull final RecyclerView listLivchatQuickQuestion,
      @NonNull final AppCompatEditText ediLivechatMessage,
      @NonNull final AppCompatImageView buttonSendLivechat,
      @NonNull final AppCompatImageView buttonAttachFile, @NonNull final View dividerAboutEvent4,
      @NonNull final View dividerAboutEvent5, @NonNull final ConstraintLayout chatRateLayout,
      @NonNull final AppCompatImageView statusCircle, @NonNull final AppCompatTextView statusText,
      @NonNull final AppCompatTextView titleText, @NonNull final View dividerAboutEvent6,
      @NonNull final View dividerAboutEvent7) {
    this.rootView = rootView;
    this.buttonBackMyBets = buttonBackMyBets;
    this.messagesList = messagesList;
    this.dividerAboutEvent = dividerAboutEvent;
    this.dividerAboutEvent2 = dividerAboutEvent2;
    this.nameText = nameText;
    this.dividerAboutEvent3 = dividerAboutEvent3;
    this.buttonEmoji = buttonEmoji;
    this.listLivchatQuickQuestion = listLivchatQuickQuestion;
    this.ediLivechatMessage = ediLivechatMessage;
    this.buttonSendLivechat = buttonSendLivechat;
    this.buttonAttachFile = buttonAttachFile;
    this.dividerAboutEvent4 = dividerAboutEvent4;
    this.dividerAboutEvent5 = dividerAboutEvent5;
    this.chatRateLayout = chatRateLayout;
    this.statusCircle = statusCircle;
    this.statusText = statusText;
    this.titleText = titleText;
    this.dividerAboutEvent6 = dividerAboutEvent6;
    this.dividerAboutEvent7 = dividerAboutEvent7;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
