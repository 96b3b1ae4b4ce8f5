package com.work.app.databinding;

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
}
