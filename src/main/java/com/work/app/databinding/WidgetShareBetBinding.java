/*
 * Holds ready-made references to every child view of a share-bet widget whose root is a
 * ShareBetView, so UI code can fill in amounts, coefficients, match rows and labels without
 * looking views up by id. Instances come only from the constructor, which receives the root plus
 * 31 child views and stores each one in a public final field; no lookup or validation happens
 * here. The match rows are five numbered slots plus one set of ordinar fields, each with its own
 * match name, sport image and, for the numbered slots, a coefficient. getRoot hands back the
 * ShareBetView as the widget's root.
 */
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
 * Every field is public and final, so callers read the view references directly and nothing can
 * replace a reference after construction.
 */
public final class WidgetShareBetBinding implements ViewBinding {
  @NonNull
  public final ShareBetView rootView;

  @NonNull
  public final AppCompatTextView amountLabelTextView;

  @NonNull
  public final AppCompatTextView amountValueTextView;

  @NonNull
  public final View betResultView;

  @NonNull
  public final AppCompatTextView coefficientTextView;

  @NonNull
  public final ConstraintLayout dataContent;

  @NonNull
  public final AppCompatTextView eventNameTextView;

  @NonNull
  public final AppCompatTextView expressBonusCardValueTextView;

  @NonNull
  public final CardView expressBonusCardView;

  @NonNull
  public final AppCompatImageView gifImageView;

  /**
   * First of five numbered row slots; the slots are separate fields rather than a list, so code
   * that fills slot n must name the matching multi fields itself, and a sixth row would need new
   * fields and constructor parameters.
   */
  @NonNull
  public final AppCompatTextView multi1CoefficientTextView;

  @NonNull
  public final AppCompatTextView multi1MatchNameTextView;

  @NonNull
  public final AppCompatImageView multi1SportImageView;

  @NonNull
  public final AppCompatTextView multi2CoefficientTextView;

  @NonNull
  public final AppCompatTextView multi2MatchNameTextView;

  @NonNull
  public final AppCompatImageView multi2SportImageView;

  @NonNull
  public final AppCompatTextView multi3CoefficientTextView;

  @NonNull
  public final AppCompatTextView multi3MatchNameTextView;

  @NonNull
  public final AppCompatImageView multi3SportImageView;

  @NonNull
  public final AppCompatTextView multi4CoefficientTextView;

  @NonNull
  public final AppCompatTextView multi4MatchNameTextView;

  @NonNull
  public final AppCompatImageView multi4SportImageView;

  @NonNull
  public final AppCompatTextView multi5CoefficientTextView;

  @NonNull
  public final AppCompatTextView multi5MatchNameTextView;

  @NonNull
  public final AppCompatImageView multi5SportImageView;

  @NonNull
  public final AppCompatTextView ordinarChampNameTextView;

  @NonNull
  public final AppCompatTextView ordinarDateTextView;

  /**
   * ordinarMatchNameTextView sits between the sixth and seventh rows, here and in the constructor.
   */
  @NonNull
  public final AppCompatTextView ordinarMatchNameTextView;

  @NonNull
  public final AppCompatImageView ordinarSportImageView;

  @NonNull
  public final AppCompatTextView toPayLabelTextView;

  @NonNull
  public final AppCompatTextView toPayValueTextView;

  @NonNull
  public final AppCompatImageView watermarkImageView;

  public WidgetShareBetBinding(@NonNull ShareBetView rootView,
      @NonNull AppCompatTextView amountLabelTextView, @NonNull AppCompatTextView amountValueTextView,
      @NonNull View betResultView, @NonNull AppCompatTextView coefficientTextView,
      @NonNull ConstraintLayout dataContent, @NonNull AppCompatTextView eventNameTextView,
      @NonNull AppCompatTextView expressBonusCardValueTextView, @NonNull CardView expressBonusCardView,
      @NonNull AppCompatImageView gifImageView, @NonNull AppCompatTextView multi1CoefficientTextView,
      @NonNull AppCompatTextView multi1MatchNameTextView, @NonNull AppCompatImageView multi1SportImageView,
      @NonNull AppCompatTextView multi2CoefficientTextView, @NonNull AppCompatTextView multi2MatchNameTextView,
      @NonNull AppCompatImageView multi2SportImageView, @NonNull AppCompatTextView multi3CoefficientTextView,
      @NonNull AppCompatTextView multi3MatchNameTextView, @NonNull AppCompatImageView multi3SportImageView,
      @NonNull AppCompatTextView multi4CoefficientTextView, @NonNull AppCompatTextView multi4MatchNameTextView,
      @NonNull AppCompatImageView multi4SportImageView, @NonNull AppCompatTextView multi5CoefficientTextView,
      @NonNull AppCompatTextView multi5MatchNameTextView, @NonNull AppCompatImageView multi5SportImageView,
      @NonNull AppCompatTextView ordinarChampNameTextView, @NonNull AppCompatTextView ordinarDateTextView,
      @NonNull AppCompatTextView ordinarMatchNameTextView, @NonNull AppCompatImageView ordinarSportImageView,
      @NonNull AppCompatTextView toPayLabelTextView, @NonNull AppCompatTextView toPayValueTextView,
      @NonNull AppCompatImageView watermarkImageView) {
    // Each argument is assigned to the field of the same name, with no checks or conversions.
    this.rootView = rootView;
    this.amountLabelTextView = amountLabelTextView;
    this.amountValueTextView = amountValueTextView;
    this.betResultView = betResultView;
    this.coefficientTextView = coefficientTextView;
    this.dataContent = dataContent;
    this.eventNameTextView = eventNameTextView;
    this.expressBonusCardValueTextView = expressBonusCardValueTextView;
    this.expressBonusCardView = expressBonusCardView;
    this.gifImageView = gifImageView;
    this.multi1CoefficientTextView = multi1CoefficientTextView;
    this.multi1MatchNameTextView = multi1MatchNameTextView;
    this.multi1SportImageView = multi1SportImageView;
    this.multi2CoefficientTextView = multi2CoefficientTextView;
    this.multi2MatchNameTextView = multi2MatchNameTextView;
    this.multi2SportImageView = multi2SportImageView;
    this.multi3CoefficientTextView = multi3CoefficientTextView;
    this.multi3MatchNameTextView = multi3MatchNameTextView;
    this.multi3SportImageView = multi3SportImageView;
    this.multi4CoefficientTextView = multi4CoefficientTextView;
    this.multi4MatchNameTextView = multi4MatchNameTextView;
    this.multi4SportImageView = multi4SportImageView;
    this.multi5CoefficientTextView = multi5CoefficientTextView;
    this.multi5MatchNameTextView = multi5MatchNameTextView;
    this.multi5SportImageView = multi5SportImageView;
    this.ordinarChampNameTextView = ordinarChampNameTextView;
    this.ordinarDateTextView = ordinarDateTextView;
    this.ordinarMatchNameTextView = ordinarMatchNameTextView;
    this.ordinarSportImageView = ordinarSportImageView;
    this.toPayLabelTextView = toPayLabelTextView;
    this.toPayValueTextView = toPayValueTextView;
    this.watermarkImageView = watermarkImageView;
  }

  /**
   * Satisfies ViewBinding by returning the ShareBetView, widened to View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
