package com.work.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.olimp.app.R;

import com.work.app.uiCore.widget.ShareBetView;
import com.work.app.uiCore.widget.TintableImageView;

/**
 * rootView and rootViewDeposit are both CoordinatorLayout, but only rootView serves as the root.
 */
public final class ActivityShareBetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NestedScrollView contentViewDeposit;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final ComposeView promoCompose;

  @NonNull
  public final RecyclerView recyclerViewSuccessfuly;

  @NonNull
  public final CoordinatorLayout rootViewDeposit;

  @NonNull
  public final ShareBetView shareBetViewFixedTicket;

  @NonNull
  public final ConstraintLayout topLayoutMusicEventSheet;

  @NonNull
  public final ConstraintLayout topLayoutSuccessfuly;

  @NonNull
  public final AppCompatImageView viewCancelButtonCreateBet;

  @NonNull
  public final ProgressBar viewFastdepositProgressBar;

  @NonNull
  public final AppCompatTextView viewFastdepositRequestTitle;

  @NonNull
  public final TintableImageView viewShareIcon1;

  @NonNull
  public final TintableImageView viewShareIcon2;

  @NonNull
  public final TintableImageView viewShareIcon3;

  @NonNull
  public final SwitchCompat viewSwitch;

  @NonNull
  public final AppCompatTextView viewText;

  /**
   * Eighteen positional parameters with repeated types: three TintableImageView, plus two each of
   * ConstraintLayout, CoordinatorLayout, AppCompatImageView and AppCompatTextView. A swap among
   * same-typed ones compiles silently, so call sites must follow this exact order.
   */
  public ActivityShareBetBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CardView cardView, @NonNull final NestedScrollView contentViewDeposit,
      @NonNull final AppCompatImageView imageBack, @NonNull final ComposeView promoCompose,
      @NonNull final RecyclerView recyclerViewSuccessfuly,
      @NonNull final CoordinatorLayout rootViewDeposit,
      @NonNull final ShareBetView shareBetViewFixedTicket,
      @NonNull final ConstraintLayout topLayoutMusicEventSheet,
      @NonNull final ConstraintLayout topLayoutSuccessfuly,
      @NonNull final AppCompatImageView viewCancelButtonCreateBet,
      @NonNull final ProgressBar viewFastdepositProgressBar,
      @NonNull final AppCompatTextView viewFastdepositRequestTitle,
      @NonNull final TintableImageView viewShareIcon1, @NonNull final TintableImageView viewShareIcon2,
      @NonNull final TintableImageView viewShareIcon3, @NonNull final SwitchCompat viewSwitch,
      @NonNull final AppCompatTextView viewText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentViewDeposit = contentViewDeposit;
    this.imageBack = imageBack;
    this.promoCompose = promoCompose;
    this.recyclerViewSuccessfuly = recyclerViewSuccessfuly;
    this.rootViewDeposit = rootViewDeposit;
    this.shareBetViewFixedTicket = shareBetViewFixedTicket;
    this.topLayoutMusicEventSheet = topLayoutMusicEventSheet;
    this.topLayoutSuccessfuly = topLayoutSuccessfuly;
    this.viewCancelButtonCreateBet = viewCancelButtonCreateBet;
    this.viewFastdepositProgressBar = viewFastdepositProgressBar;
    this.viewFastdepositRequestTitle = viewFastdepositRequestTitle;
    this.viewShareIcon1 = viewShareIcon1;
    this.viewShareIcon2 = viewShareIcon2;
    this.viewShareIcon3 = viewShareIcon3;
    this.viewSwitch = viewSwitch;
    this.viewText = viewText;
  }

  /**
   * Returns rootView, never rootViewDeposit, even though both share a type.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_share_bet, null, false));
  }

  @NonNull
  public static ActivityShareBetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.content_view_deposit;
      NestedScrollView contentViewDeposit = ViewBindings.findChildViewById(rootView, id);
      if (contentViewDeposit == null) {
        break missingId;
      }
      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }
      id = R.id.promo_compose;
      ComposeView promoCompose = ViewBindings.findChildViewById(rootView, id);
      if (promoCompose == null) {
        break missingId;
      }
      id = R.id.recycler_view_successfuly;
      RecyclerView recyclerViewSuccessfuly = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuccessfuly == null) {
        break missingId;
      }
      id = R.id.root_view_deposit;
      CoordinatorLayout rootViewDeposit = ViewBindings.findChildViewById(rootView, id);
      if (rootViewDeposit == null) {
        break missingId;
      }
      id = R.id.share_bet_view_fixed_ticket;
      ShareBetView shareBetViewFixedTicket = ViewBindings.findChildViewById(rootView, id);
      if (shareBetViewFixedTicket == null) {
        break missingId;
      }
      id = R.id.top_layout_music_event_sheet;
      ConstraintLayout topLayoutMusicEventSheet = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutMusicEventSheet == null) {
        break missingId;
      }
      id = R.id.top_layout_successfuly;
      ConstraintLayout topLayoutSuccessfuly = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutSuccessfuly == null) {
        break missingId;
      }
      id = R.id.view_cancel_button_create_bet;
      AppCompatImageView viewCancelButtonCreateBet = ViewBindings.findChildViewById(rootView, id);
      if (viewCancelButtonCreateBet == null) {
        break missingId;
      }
      id = R.id.view_fastdeposit_progress_bar;
      ProgressBar viewFastdepositProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewFastdepositProgressBar == null) {
        break missingId;
      }
      id = R.id.view_fastdeposit_request_title;
      AppCompatTextView viewFastdepositRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFastdepositRequestTitle == null) {
        break missingId;
      }
      id = R.id.view_share_icon1;
      TintableImageView viewShareIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (viewShareIcon1 == null) {
        break missingId;
      }
      id = R.id.view_share_icon2;
      TintableImageView viewShareIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (viewShareIcon2 == null) {
        break missingId;
      }
      id = R.id.view_share_icon3;
      TintableImageView viewShareIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (viewShareIcon3 == null) {
        break missingId;
      }
      id = R.id.view_switch;
      SwitchCompat viewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitch == null) {
        break missingId;
      }
      id = R.id.view_text;
      AppCompatTextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }
      return new ActivityShareBetBinding((CoordinatorLayout) rootView, cardView, contentViewDeposit, imageBack, promoCompose, recyclerViewSuccessfuly, rootViewDeposit, shareBetViewFixedTicket, topLayoutMusicEventSheet, topLayoutSuccessfuly, viewCancelButtonCreateBet, viewFastdepositProgressBar, viewFastdepositRequestTitle, viewShareIcon1, viewShareIcon2, viewShareIcon3, viewSwitch, viewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
