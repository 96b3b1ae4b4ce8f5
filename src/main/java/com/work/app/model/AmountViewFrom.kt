/*
 * Names the screen or dialog from which an amount view was opened.
 */
package com.work.app.model

enum class AmountViewFrom{
  COUPON_SCREEN,
  ORDINAR_DIALOG,
  DEFAULT_BET_DIALOG,
  SPECIAL_OFFERS_SCREEN,
  DEFAULT_FAST_BET_DIALOG,
  DEFAULT_BET_STEP_PLUS_DIALOG,
  DEFAULT_BET_STEP_MINUS_DIALOG
}
