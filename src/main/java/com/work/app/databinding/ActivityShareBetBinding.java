/*
 * Binds activity_share_bet: bind looks up seventeen required descendants of a CoordinatorLayout
 * root, including a card, a RecyclerView, a ComposeView, a ShareBetView, three TintableImageView
 * tabs and a switch, and passes them with the root to the constructor, which stores each in a
 * final field. inflate builds the tree without a parent and delegates to bind. If any lookup
 * fails, bind throws a NullPointerException naming that resource ID and no binding is built.
 */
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
 * rootView and rootLayout are both CoordinatorLayout, but only rootView serves as the root. The
 * fields carry the names ShareBetActivity reads: sorted by name, they stand in the types' order.
 */
public final class ActivityShareBetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomCardView;

  @NonNull
  public final NestedScrollView centerContent;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  /**
   * It is found as a child with ID root_view_deposit, so it is a separate CoordinatorLayout nested
   * inside rootView, not the root itself.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ShareBetView shareBetView;

  @NonNull
  public final ConstraintLayout shareBetViewWrapper;

  /**
   * This is a ConstraintLayout rather than a button widget, found under top_layout_successfuly.
   */
  @NonNull
  public final ConstraintLayout shareButton;

  @NonNull
  public final AppCompatImageView shareButtonImageView;

  @NonNull
  public final ProgressBar shareButtonProgressBar;

  @NonNull
  public final AppCompatTextView shareButtonTextView;

  /**
   * The three tab image views come from view_share_icon1, view_share_icon2 and view_share_icon3,
   * for fail, wait and win respectively.
   */
  @NonNull
  public final TintableImageView tabFailImageView;

  @NonNull
  public final TintableImageView tabWaitImageView;

  @NonNull
  public final TintableImageView tabWinImageView;

  @NonNull
  public final SwitchCompat withBetAmountSwitchCompat;

  @NonNull
  public final AppCompatTextView withBetAmountTextView;

  /**
   * There are eighteen parameters, in the order of the field declarations and of the lookups in
   * bind. Same-typed groups swap silently if misplaced: the three TintableImageView tabs, the two
   * AppCompatImageView, the two AppCompatTextView, the two ConstraintLayout and the two
   * CoordinatorLayout.
   */
  public ActivityShareBetBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final CardView bottomCardView, @NonNull final NestedScrollView centerContent,
      @NonNull final AppCompatImageView closeButton, @NonNull final ComposeView composeView,
      @NonNull final RecyclerView contentRecyclerView,
      @NonNull final CoordinatorLayout rootLayout,
      @NonNull final ShareBetView shareBetView,
      @NonNull final ConstraintLayout shareBetViewWrapper,
      @NonNull final ConstraintLayout shareButton,
      @NonNull final AppCompatImageView shareButtonImageView,
      @NonNull final ProgressBar shareButtonProgressBar,
      @NonNull final AppCompatTextView shareButtonTextView,
      @NonNull final TintableImageView tabFailImageView, @NonNull final TintableImageView tabWaitImageView,
      @NonNull final TintableImageView tabWinImageView, @NonNull final SwitchCompat withBetAmountSwitchCompat,
      @NonNull final AppCompatTextView withBetAmountTextView) {
    this.rootView = rootView;
    this.bottomCardView = bottomCardView;
    this.centerContent = centerContent;
    this.closeButton = closeButton;
    this.composeView = composeView;
    this.contentRecyclerView = contentRecyclerView;
    this.rootLayout = rootLayout;
    this.shareBetView = shareBetView;
    this.shareBetViewWrapper = shareBetViewWrapper;
    this.shareButton = shareButton;
    this.shareButtonImageView = shareButtonImageView;
    this.shareButtonProgressBar = shareButtonProgressBar;
    this.shareButtonTextView = shareButtonTextView;
    this.tabFailImageView = tabFailImageView;
    this.tabWaitImageView = tabWaitImageView;
    this.tabWinImageView = tabWinImageView;
    this.withBetAmountSwitchCompat = withBetAmountSwitchCompat;
    this.withBetAmountTextView = withBetAmountTextView;
  }

  /**
   * Returns rootView, never rootLayout, even though both share a type.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes yield no LayoutParams until it is
    // attached.
    return bind(inflater.inflate(R.layout.activity_share_bet, null, false));
  }

  @NonNull
  public static ActivityShareBetBinding bind(@NonNull View rootView) {
    int id;
    // There are seventeen lookups, each under its field's resource ID. Field names and IDs differ,
    // e.g. closeButton is image_back and composeView is promo_compose, so search by these IDs when
    // editing the layout.
    missingId: {
      // bottomCardView maps to card_view, the first ID checked; if it is absent, the message names
      // card_view regardless of what else is missing.
      id = R.id.card_view;
      CardView bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }
      id = R.id.content_view_deposit;
      NestedScrollView centerContent = ViewBindings.findChildViewById(rootView, id);
      if (centerContent == null) {
        break missingId;
      }
      id = R.id.image_back;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.promo_compose;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.recycler_view_successfuly;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }
      id = R.id.root_view_deposit;
      // rootLayout is looked up like any child, so the layout must hold a second CoordinatorLayout
      // with ID root_view_deposit below the root.
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.share_bet_view_fixed_ticket;
      // ShareBetView is a project widget; any other class under this ID fails here with
      // ClassCastException.
      ShareBetView shareBetView = ViewBindings.findChildViewById(rootView, id);
      if (shareBetView == null) {
        break missingId;
      }
      id = R.id.top_layout_music_event_sheet;
      ConstraintLayout shareBetViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (shareBetViewWrapper == null) {
        break missingId;
      }
      id = R.id.top_layout_successfuly;
      // shareButton, its image, its progress bar and its text come from four IDs whose names do
      // not contain share: top_layout_successfuly, view_cancel_button_create_bet,
      // view_fastdeposit_progress_bar and view_fastdeposit_request_title.
      ConstraintLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.view_cancel_button_create_bet;
      AppCompatImageView shareButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonImageView == null) {
        break missingId;
      }
      id = R.id.view_fastdeposit_progress_bar;
      ProgressBar shareButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonProgressBar == null) {
        break missingId;
      }
      id = R.id.view_fastdeposit_request_title;
      AppCompatTextView shareButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonTextView == null) {
        break missingId;
      }
      id = R.id.view_share_icon1;
      TintableImageView tabFailImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabFailImageView == null) {
        break missingId;
      }
      id = R.id.view_share_icon2;
      TintableImageView tabWaitImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabWaitImageView == null) {
        break missingId;
      }
      id = R.id.view_share_icon3;
      TintableImageView tabWinImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabWinImageView == null) {
        break missingId;
      }
      id = R.id.view_switch;
      // The withBetAmount switch and its label come from view_switch and view_text.
      SwitchCompat withBetAmountSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (withBetAmountSwitchCompat == null) {
        break missingId;
      }
      id = R.id.view_text;
      AppCompatTextView withBetAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (withBetAmountTextView == null) {
        break missingId;
      }
      // The root cast is the last step, so ClassCastException on a non-CoordinatorLayout root
      // appears only once all seventeen children are found.
      return new ActivityShareBetBinding((CoordinatorLayout) rootView, bottomCardView, centerContent, closeButton, composeView, contentRecyclerView, rootLayout, shareBetView, shareBetViewWrapper, shareButton, shareButtonImageView, shareButtonProgressBar, shareButtonTextView, tabFailImageView, tabWaitImageView, tabWinImageView, withBetAmountSwitchCompat, withBetAmountTextView);
    }
    // id holds the ID of the failed lookup; getResourceName gives its full entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
