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

  @NonNull
  public static FragmentLivechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_livechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivechatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_back_my_bets;
      AppCompatImageView buttonBackMyBets = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackMyBets == null) {
        break missingId;
      }
      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }
      id = R.id.divider_about_event;
      View dividerAboutEvent = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent == null) {
        break missingId;
      }
      id = R.id.divider_about_event2;
      View dividerAboutEvent2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent2 == null) {
        break missingId;
      }
      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.divider_about_event3;
      View dividerAboutEvent3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutEvent3 == null) {
        break missingId;
      }
      id = R.id.button_emoji;
      AppCompatImageView buttonEmoji = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmoji == null) {
        break missingId;
      }
      id = R.id.list_livchat_quick_question;
      RecyclerView listLivchatQuickQuestion = ViewBindings.findChildViewById(rootView, id);
      if (listLivchatQuickQuestion == null) {
        break missingId;
      }
      id = R.id.edi_livechat_message;
      AppCompatEditText ediLivechatMessage = ViewBindings.findChildViewById(rootView, id);
      if (ediLivechatMessage == null) {
        break missingId;
      }
      id = R.id.button_send_livechat;
      AppCompatImageView buttonSendLivechat = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendLivechat == null) {
        break missingId;
      }
      id = R.id.button_attach_file;
      AppCompatImageView buttonAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttachFile == null) {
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
      id = R.id.chat_rate_layout;
      ConstraintLayout chatRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRateLayout == null) {
        break missingId;
      }
      id = R.id.status_circle;
      AppCompatImageView statusCircle = ViewBindings.findChildViewById(rootView, id);
      if (statusCircle == null) {
        break missingId;
      }
      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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
      return new FragmentLivechatBinding((ConstraintLayout) rootView, buttonBackMyBets, messagesList, dividerAboutEvent, dividerAboutEvent2, nameText, dividerAboutEvent3, buttonEmoji, listLivchatQuickQuestion, ediLivechatMessage, buttonSendLivechat, buttonAttachFile, dividerAboutEvent4, dividerAboutEvent5, chatRateLayout, statusCircle, statusText, titleText, dividerAboutEvent6, dividerAboutEvent7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
