/*
 * Supplies a fixed, non-interactive BetSuccessDialogContract. The constructor builds one
 * ContentUiState up front and exposes it as a StateFlow that nothing ever updates, while the close
 * stream never emits and every action method does nothing. The isExpress flag picks both the bet
 * card variant and which fake placed bet feeds placedBetUIBundle, so the two always match. The
 * notifications argument is passed through unchanged, so a caller can show any Notifications
 * variant.
 */
package com.work.app.ui.betFlow.success.impl

import android.content.Context
import com.olimp.app.R
import com.work.app.model.FDefaults
import com.work.app.model.OnClosedWith
import com.work.app.model.fakePlacedBetExpress
import com.work.app.model.fakePlacedBetOrdinar
import com.work.app.model.toPlacedBetUIBundle
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.betFlow.success.BetSuccessDialogContract
import com.work.app.ui.betFlow.success.model.ContentUiState
import com.work.app.uiCore.UserRounder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

class PreviewBetSuccessDialogContract(
    context: Context,
    isExpress: Boolean,
    notifications: ContentUiState.Notifications
) : BetSuccessDialogContract {
    /**
     * emptyFlow completes without emitting, so a collector waiting for a close result never
     * receives one.
     */
    override val closedEvents: Flow<OnClosedWith> = emptyFlow()

    /**
     * Built once at construction and exposed only as a StateFlow, with no reference to the
     * MutableStateFlow kept, so this state can never change.
     */
    override val uiState: StateFlow<ContentUiState> = MutableStateFlow(
        ContentUiState(
            bet = if (isExpress) {
                // The express event name joins the express label resource and a literal count
                // suffix through MultiTextWrapper.
                ContentUiState.Bet.Multi(
                    eventName = MultiTextWrapper(
                        textWrappers = listOf(
                            R.string.express.toTextWrapper(),
                            "(8)".toTextWrapper()
                        )
                    ),
                    coefficient = "111.11".toTextWrapper()
                )
            } else {
                ContentUiState.Bet.Ordinar(
                    sportId = 1,
                    matchName = "Астон Вилла – Шеффилд Юнайтед",
                    championshipName = "Англия. Премьер-Лига",
                    eventName = "П1 в 2-м тайме".toTextWrapper(),
                    coefficient = "111.11".toTextWrapper()
                )
            },
            notifications = notifications,
            closeButtonText = R.string.close.toTextWrapper(),
            isUnderCountDown = false,
            placedBetUIBundle = (if (isExpress) fakePlacedBetExpress else fakePlacedBetOrdinar).toPlacedBetUIBundle(
                context = context, betCurrency = FDefaults.currency, userRounder = UserRounder(0)
            )
        )
    )

    /**
     * The lifecycle and action callbacks are all empty, so calling them in any order leaves
     * uiState and closedEvents untouched.
     */
    override fun start() {
    }

    override fun stop() {
    }

    override fun close() {
    }

    override fun onViewBets() {
    }

    override fun onContinue() {
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }
}
