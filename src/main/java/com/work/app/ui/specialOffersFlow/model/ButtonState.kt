package com.work.app.ui.specialOffersFlow.model

/**
 * What the special offer's button does: place the bet, or send the user to a deposit when the
 * balance does not cover the stake.
 */
enum class ButtonState {
    PLACE_BET,
    DEPOSIT,
}
