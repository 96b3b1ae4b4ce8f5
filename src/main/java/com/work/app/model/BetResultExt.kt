/*
 * Maps each bet outcome to how it is presented: the enabled and selected state of a view, a string
 * resource for the description, and an animated emotion. The two property getters use when as an
 * expression, so adding an outcome fails compilation until both map it.
 */
package com.work.app.model

import android.view.View
import com.olimp.app.R
import com.work.adminapi.model.GifEmotion
import com.work.api.model.BetResult

/**
 * Enabled is true only for WON, SOLD, WON_WITH_REFUND and REFUND; selected is true only for WON,
 * WON_WITH_REFUND, LOSE and LOSE_WITH_REFUND; UNKNOWN and NOT_CALCULATED clear both.
 */
fun BetResult.applyView(view: View) {
    when (this) {
        BetResult.WON -> {
            view.isEnabled = true
            view.isSelected = true
        }

        BetResult.SOLD -> {
            view.isEnabled = true
            view.isSelected = false
        }

        BetResult.WON_WITH_REFUND -> {
            view.isEnabled = true
            view.isSelected = true
        }

        BetResult.LOSE -> {
            view.isEnabled = false
            view.isSelected = true
        }

        BetResult.REFUND -> {
            view.isEnabled = true
            view.isSelected = false
        }

        BetResult.LOSE_WITH_REFUND -> {
            view.isEnabled = false
            view.isSelected = true
        }

        BetResult.UNKNOWN -> {
            view.isEnabled = false
            view.isSelected = false
        }

        BetResult.NOT_CALCULATED -> {
            view.isEnabled = false
            view.isSelected = false
        }
    }
}

val BetResult.descriptionResId: Int
    get() = when (this) {
        BetResult.WON -> R.string.winning
        BetResult.SOLD -> R.string.history_bet_result_sold
        BetResult.WON_WITH_REFUND -> R.string.partial_win
        BetResult.LOSE -> R.string.loss
        BetResult.REFUND -> R.string.history_bet_result_refund
        BetResult.LOSE_WITH_REFUND -> R.string.partial_loss
        // Both unsettled states share one resource.
        BetResult.UNKNOWN -> R.string.poss_winnings
        BetResult.NOT_CALCULATED -> R.string.poss_winnings
    }

val BetResult.gifEmotion: GifEmotion
    get() = when (this) {
        BetResult.WON -> GifEmotion.WIN
        // The grouping differs from applyView: SOLD shows WIN like the wins, while REFUND shows
        // FAIL like the losses.
        BetResult.SOLD -> GifEmotion.WIN
        BetResult.WON_WITH_REFUND -> GifEmotion.WIN
        BetResult.LOSE -> GifEmotion.FAIL
        BetResult.REFUND -> GifEmotion.FAIL
        BetResult.LOSE_WITH_REFUND -> GifEmotion.FAIL
        BetResult.UNKNOWN -> GifEmotion.WAIT
        BetResult.NOT_CALCULATED -> GifEmotion.WAIT
    }
