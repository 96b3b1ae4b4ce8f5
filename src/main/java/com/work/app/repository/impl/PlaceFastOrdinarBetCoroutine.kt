/*
 * Places one fast ordinar bet and maps its outcome onto the repository's shared state. execute
 * marks the stake as in progress, sets the Process state and sends the bet with isFast set. It
 * then sets Success and logs the success event with the returned bet id. Any throwable instead
 * clears the progress mark and is sorted into a coefficient change, a network error with a listed
 * code, or anything else. Each case passes through impl.buildFailProblem and ends either as an
 * inline Error state or as Unused plus navigation through impl.handleNavCmd.
 */
package com.work.app.repository.impl

import com.work.api.exception.CoefficientChangeException
import com.work.app.model.AmountWrapper
import com.work.app.model.ChangeDirection
import com.work.app.model.CoefficientsChanges
import com.work.app.model.FastBetProblem
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.OrdinarItem
import com.work.app.model.PlaceBet
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.navCmd.BetErrorDialogCmd
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.OrdinarShowNavCmd
import com.work.app.report.event.fastBetEvents.CauseFailFastBet
import com.work.app.report.event.fastBetEvents.FastBetSuccessEvent
import com.work.app.ui.popupWindowFlow.fastBet.FastBetStateType
import com.work.app.util.errorCodes
import com.work.networkext.exceptions.BaseNetworkException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PlaceFastOrdinarBetCoroutine(
    private val impl: FastBetRepositoryImpl,
    private val stakeModel: StakeModel,
    private val wrapper: AmountWrapper,
    private val ordinar: PlaceBet.Ordinar,
    private val analyticsBundle: OrdinarAnalyticsBundle,
    private val screen: Screen,
    private val item: OrdinarItem
) {

    /**
     * Needs a CoroutineScope receiver so the minimum delay can run as a sibling task through
     * async; placeFastOrdinarBet supplies that scope.
     */
    suspend fun CoroutineScope.execute() {
        try {
            // Started before the request so the Process state lasts at least 300 ms overall. A
            // request taking 100 ms waits 200 ms more, while one taking 500 ms waits no longer.
            val commonMinDelayJob = async {delay(300)}

            // The stake is marked before anything else, and both the success path and the catch
            // block remove the mark again.
            impl.couponRepository.setFastBetProgress(stakeModel)
            impl.stateFlow.value = FastBetStateType.Process(amount = wrapper.amountStr)

            val result = impl.couponRepository.placeOrdinarBet(ordinar, isFast = true, analyticsBundle)

            commonMinDelayJob.await()

            // Success is set only after both the bet request and the minimum delay have finished.
            impl.stateFlow.value = FastBetStateType.Success(amount = wrapper.amountStr)
            impl.report.logEvent(
                FastBetSuccessEvent(
                    fastBetAmount = wrapper,
                    screen = screen,
                    stakeModel = stakeModel,
                    betId = result.id,
                )
            )

            impl.couponRepository.removeFastBetProgress(stakeModel)
        } catch (e: Throwable) {
            // NonCancellable lets this suspending cleanup run even while the coroutine is being
            // cancelled, so the stake is not left marked as in progress.
            withContext(NonCancellable) {
                impl.couponRepository.removeFastBetProgress(stakeModel)
            }

            val fromScreen = analyticsBundle.fromScreen ?: analyticsBundle.screen

            val problem = when {
                // Matches only when the first reported change carries a new coefficient; a change
                // without one falls through to the later branches.
                e is CoefficientChangeException && e.coefficientChanges?.firstOrNull()?.newCoefficient != null -> {
                    val changedCoefficient = e.coefficientChanges?.firstOrNull()?.newCoefficient!!
                    // For example, old 1.85 and new 2.10 give UP, 1.85 to 1.60 gives DOWN, and
                    // equal values give NOTHING.
                    val changeDirection = when {
                        changedCoefficient.value > item.stake.coefficient.value -> ChangeDirection.UP
                        changedCoefficient.value < item.stake.coefficient.value -> ChangeDirection.DOWN
                        else -> ChangeDirection.NOTHING
                    }
                    // The ordinar is reopened with the new coefficient and the amount already
                    // chosen. The change record keeps the previous coefficient, so both prices can
                    // be compared.
                    val newStake = item.stake.copy(coefficient = changedCoefficient)

                    impl.buildFailProblem(
                        navCmd = OrdinarShowNavCmd(
                            item.copy(stake = newStake),
                            wrapper.amountStr,
                            analyticsBundle,
                            CoefficientsChanges(
                                id = item.stake.apid,
                                changeDirection = changeDirection,
                                currentCoefficient = changedCoefficient,
                                previousCoefficient = item.stake.coefficient
                            )
                        ),
                        fastBetAmount = wrapper,
                        fromScreen = fromScreen,
                        errorText = null,
                        stakeModel = stakeModel,
                        cause = CauseFailFastBet.COEFFICIENTS_CHANGED
                    )
                }
                // Only network exceptions whose code is in errorCodes count as acceptable. Their
                // message goes into the dialog and also, for fullscreen, into errorText.
                e is BaseNetworkException
                        && errorCodes.contains(e.code) -> {
                    val errorMessage = impl.errorMessageHandler.toErrorMessage(e)

                    impl.buildFailProblem(
                        navCmd = ErrorDialogCmd(errorMessage),
                        fastBetAmount = wrapper,
                        fromScreen = fromScreen,
                        errorText = errorMessage.message,
                        stakeModel = stakeModel,
                        cause = CauseFailFastBet.ACCEPTABLE_ERROR
                    )
                }
                else -> {
                    // Every other failure, including network codes not in the list, gets a bet
                    // error dialog and no inline text.
                    impl.buildFailProblem(
                        navCmd = BetErrorDialogCmd(impl.errorMessageHandler.toErrorMessage(e)),
                        fastBetAmount = wrapper,
                        fromScreen = fromScreen,
                        errorText = null,
                        stakeModel = stakeModel,
                        cause = CauseFailFastBet.UNACCEPTABLE_ERROR
                    )
                }
            }

            // buildFailProblem returns only WithErrorState or WithNavCmd, so the Other and Not
            // branches just reset to Unused. WithNavCmd resets the state before handing the
            // navigation to handleNavCmd.
            when (problem) {
                is FastBetProblem.Other -> {
                    impl.report.logEvent(problem.event)
                    impl.stateFlow.value = FastBetStateType.Unused
                }
                is FastBetProblem.WithErrorState -> {
                    impl.report.logEvent(problem.event)
                    impl.stateFlow.value = problem.fastBetErrorState
                }
                is FastBetProblem.WithNavCmd -> {
                    impl.report.logEvent(problem.event)
                    impl.stateFlow.value = FastBetStateType.Unused
                    impl.handleNavCmd(problem.navCmd)
                }
                is FastBetProblem.Not -> impl.stateFlow.value = FastBetStateType.Unused
            }
        }
    }
}
