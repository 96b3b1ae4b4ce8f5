package com.work.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.work.app.uiCore.widget.ShareBetView;

/**
 * Holds direct references to the views of the share-bet widget, so callers reach them without
 * lookups. Every field is final and set once in the constructor, so the binding always points at
 * the same view instances.
 */
public final class WidgetShareBetBinding implements ViewBinding {
  @NonNull
  public final ShareBetView rootView;

  @NonNull
  public final AppCompatTextView betAmountText;

  @NonNull
  public final AppCompatTextView betTitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView oddsText;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final AppCompatTextView payoutText;

  @NonNull
  public final AppCompatTextView stakeText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView valueFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView valueSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatTextView labelThird;

  @NonNull
  public final AppCompatTextView valueThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatTextView labelFourth;

  @NonNull
  public final AppCompatTextView valueFourth;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final AppCompatTextView labelFifth;

  @NonNull
  public final AppCompatTextView valueFifth;

  @NonNull
  public final AppCompatImageView iconSixth;

  @NonNull
  public final AppCompatTextView labelSixth;

  @NonNull
  public final AppCompatTextView valueSixth;

  /**
   * captionText sits between the sixth and seventh rows, here and in the constructor.
   */
  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView iconSeventh;

  @NonNull
  public final AppCompatTextView labelSeventh;

  @NonNull
  public final AppCompatTextView valueSeventh;

  /**
   * Icons run to an eighth, while labels and values stop at the seventh; this icon has no paired
   * text.
   */
  @NonNull
  public final AppCompatImageView iconEighth;

  public WidgetShareBetBinding(@NonNull ShareBetView rootView,
      @NonNull AppCompatTextView betAmountText, @NonNull AppCompatTextView betTitleText,
      @NonNull View divider, @NonNull AppCompatTextView oddsText,
      @NonNull ConstraintLayout linearLayout, @NonNull AppCompatTextView payoutText,
      @NonNull AppCompatTextView stakeText, @NonNull CardView cardView,
      @NonNull AppCompatImageView iconFirst, @NonNull AppCompatTextView labelFirst,
      @NonNull AppCompatTextView valueFirst, @NonNull AppCompatImageView iconSecond,
      @NonNull AppCompatTextView labelSecond, @NonNull AppCompatTextView valueSecond,
      @NonNull AppCompatImageView iconThird, @NonNull AppCompatTextView labelThird,
      @NonNull AppCompatTextView valueThird, @NonNull AppCompatImageView iconFourth,
      @NonNull AppCompatTextView labelFourth, @NonNull AppCompatTextView valueFourth,
      @NonNull AppCompatImageView iconFifth, @NonNull AppCompatTextView labelFifth,
      @NonNull AppCompatTextView valueFifth, @NonNull AppCompatImageView iconSixth,
      @NonNull AppCompatTextView labelSixth, @NonNull AppCompatTextView valueSixth,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatImageView iconSeventh,
      @NonNull AppCompatTextView labelSeventh, @NonNull AppCompatTextView valueSeventh,
      @NonNull AppCompatImageView iconEighth) {
    this.rootView = rootView;
    this.betAmountText = betAmountText;
    this.betTitleText = betTitleText;
    this.divider = divider;
    this.oddsText = oddsText;
    this.linearLayout = linearLayout;
    this.payoutText = payoutText;
    this.stakeText = stakeText;
    this.cardView = cardView;
    this.iconFirst = iconFirst;
    this.labelFirst = labelFirst;
    this.valueFirst = valueFirst;
    this.iconSecond = iconSecond;
    this.labelSecond = labelSecond;
    this.valueSecond = valueSecond;
    this.iconThird = iconThird;
    this.labelThird = labelThird;
    this.valueThird = valueThird;
    this.iconFourth = iconFourth;
    this.labelFourth = labelFourth;
    this.valueFourth = valueFourth;
    this.iconFifth = iconFifth;
    this.labelFifth = labelFifth;
    this.valueFifth = valueFifth;
    this.iconSixth = iconSixth;
    this.labelSixth = labelSixth;
    this.valueSixth = valueSixth;
    this.captionText = captionText;
    this.iconSeventh = iconSeventh;
    this.labelSeventh = labelSeventh;
    this.valueSeventh = valueSeventh;
    this.iconEighth = iconEighth;
  }

  /**
   * Returns the ShareBetView root widened to View, as ViewBinding requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
