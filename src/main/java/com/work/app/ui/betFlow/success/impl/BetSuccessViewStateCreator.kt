/*
 * Turns the placed bet plus the current user, countdown and notification values into one
 * ContentUiState. BetSuccessDialogContractImpl calls create for its initial state and again on
 * each change of its combined flows. The bet part depends on the PlacedBet kind, the notifications
 * part on the constructor flag and the per-call flags, and the close chip on secondsLeft. Nothing
 * is kept between calls beyond the constructor values.
 */
package com.work.app.ui.betFlow.success.impl

import com.olimp.app.R
import com.work.api.model.PlacedBet
import com.work.app.model.User
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.toPlacedBetUIBundle
import com.work.app.model.uiValue
import com.work.app.other.ActualContextProvider
import com.work.app.ui.betFlow.success.model.ContentUiState
import java.math.BigDecimal

class BetSuccessViewStateCreator(
    private val placedBet: PlacedBet,
    private val actualContextProvider: ActualContextProvider,
    private val notificationsHidden: Boolean
) {

    fun create(
        user: User?,
        secondsLeft: Int,
        notificationsAllowed: Boolean,
        isFractionalCoefficients: Boolean,
        notificationsEnabling: Boolean
    ): ContentUiState {
        // The when is used as a value with no else branch, so the three kinds shown cover every
        // PlacedBet.
        val bet: ContentUiState.Bet = when (val bet = placedBet) {
            is PlacedBet.Ordinar -> {
                ContentUiState.Bet.Ordinar(
                    sportId = bet.event.match.sport.id,
                    matchName = bet.event.match.name,
                    championshipName = bet.event.match.championship.name,
                    eventName = bet.event.name.toTextWrapper(),
                    // Coefficient values of 1 or less are not shown
                    coefficient = bet.event.coefficient.takeIf {
                        // The > on BigDecimal goes through compareTo, so scale is ignored: 1.00
                        // counts as equal to ONE and is hidden, while 1.01 is shown. When takeIf
                        // yields null, orEmpty leaves an empty text.
                        it.value > BigDecimal.ONE
                    }?.uiValue(isFractionalCoefficients).orEmpty().toTextWrapper(),
                )
            }

            is PlacedBet.Express -> {
                // The label is the top-accumulator or express string followed by the event count;
                // for example, three events give the parts express and (3). The coefficient uses
                // coefficientWithBonus under the same more-than-one rule.
                ContentUiState.Bet.Multi(
                    eventName = MultiTextWrapper(
                        textWrappers = listOf(
                            if (bet.isTopExpress) R.string.top_accumulator.toTextWrapper()
                            else R.string.express.toTextWrapper(),
                            "(${bet.events.size})".toTextWrapper()
                        )
                    ),
                    coefficient = bet.coefficientWithBonus.takeIf {
                        it.value > BigDecimal.ONE
                    }?.uiValue(isFractionalCoefficients).orEmpty().toTextWrapper(),
                )
            }

            is PlacedBet.System -> {
                // The label reads as system followed by k, a joining text and n in brackets: with
                // k = 2 and n = 3 the parts are system, (2, the joining string and 3). A system
                // bet never shows a coefficient.
                ContentUiState.Bet.Multi(
                    eventName = MultiTextWrapper(
                        textWrappers = listOf(
                            R.string.system.toTextWrapper(),
                            "(${bet.variant.k}".toTextWrapper(),
                            R.string.history_system_event_name_part.toTextWrapper(),
                            bet.variant.n.toString().plus(")").toTextWrapper()
                        )
                    ),
                    coefficient = EmptyTextWrapper
                )
            }
        }

        // Order matters: notificationsHidden wins over notificationsAllowed. The checkbox shows only when
        // neither holds, and it is checked while enabling is in progress.
        val notifications = when {
            // notificationsHidden is the value BetSuccessDialogContractImpl read at construction,
            // so a dialog opened with notifications allowed keeps this block hidden even if the
            // permission later changes.
            notificationsHidden -> {
                ContentUiState.Notifications.Hidden
            }

            notificationsAllowed -> {
                ContentUiState.Notifications.SuccessComponent
            }

            else -> ContentUiState.Notifications.CheckBoxComponent(
                isChecked = notificationsEnabling
            )
        }

        // -1 gives plain close text; any other value is appended in brackets, so 3 gives close and
        // (3). isUnderCountDown below uses the same -1 test.
        val continueChipText = when (secondsLeft) {
            -1 -> R.string.close.toTextWrapper()
            else -> MultiTextWrapper(
                textWrappers = listOf(
                    R.string.close.toTextWrapper(),
                    "($secondsLeft)".toTextWrapper(),
                )
            )
        }

        // The UI bundle is rebuilt on every call from the current user, which may be null, and the
        // context provided at that moment.
        return ContentUiState(
            bet = bet,
            notifications = notifications,
            closeButtonText = continueChipText,
            isUnderCountDown = secondsLeft != -1,
            placedBetUIBundle = placedBet.toPlacedBetUIBundle(user, actualContextProvider.context)
        )
    }
}
