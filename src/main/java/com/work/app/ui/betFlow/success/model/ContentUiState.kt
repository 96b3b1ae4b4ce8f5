/*
 * Holds everything the bet success dialog content shows: the bet card, the notification block
 * state, the close button label, a countdown flag and the formatted placed-bet bundle. Bet and
 * Notifications are sealed, so a when over either can be exhaustive.
 */
package com.work.app.ui.betFlow.success.model

import com.work.app.model.PlacedBetUIBundle
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.TextWrapper

data class ContentUiState(
    val bet: Bet,
    val notifications: Notifications,
    val closeButtonText: TextWrapper,
    val isUnderCountDown: Boolean,
    val placedBetUIBundle: PlacedBetUIBundle
) {
    /**
     * Only CheckBoxComponent carries data, its checked flag, while the other two cases are
     * singletons.
     */
    sealed class Notifications {
        data object Hidden : Notifications()

        data class CheckBoxComponent(val isChecked: Boolean) : Notifications()

        data object SuccessComponent : Notifications()
    }

    sealed class Bet {
        abstract val eventName: TextWrapper
        abstract val coefficient: TextWrapper

        data class Ordinar(
            val sportId: Int,
            val matchName: String,
            val championshipName: String,
            override val eventName: TextWrapper,
            override val coefficient: TextWrapper,
        ) : Bet()

        /**
         * Multi narrows eventName to MultiTextWrapper, so code holding a Multi gets the composite
         * wrapper without a cast.
         */
        data class Multi(
            override val eventName: MultiTextWrapper,
            override val coefficient: TextWrapper,
        ) : Bet()
    }
}
