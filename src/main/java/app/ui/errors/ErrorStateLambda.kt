/*
 * Fills an ErrorUiStateBuilder, passed in untyped, with a network failure screen. The stored
 * throwable goes through the mapper's errorMessageHandler, and the resulting uuid is attached
 * through applySentryLink. Both branches set the same subtitle, stopwatch animation and refresh
 * button. Only the title differs: case 0 uses the failed-to-load text and every other index uses
 * the not-found text.
 */
package app.ui.errors

import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.navCmd.CleanNetworkInstancesNavCmd
import com.work.app.ui.matchFlow.mapper.AbstractMatchTabContentMapper
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCore.widget.errorView.toActionList
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.StopWatchLottieProvider
import com.work.app.util.applySentryLink

/**
 * Fills an error state for a failed match tab load; [caseIndex] selects the title.
 */
class ErrorStateLambda(
    val mapper: AbstractMatchTabContentMapper,
    val connectionError: Throwable,
    val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * p1 is cast to ErrorUiStateBuilder in both branches, so passing any other type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                p1 as ErrorUiStateBuilder
                with(p1) {
                    applySentryLink(mapper.errorMessageHandler.mapError(connectionError).uuid)
                    title = R.string.err_failed_to_load
                    subtitle = R.string.err_network_message
                    lottieProvider = StopWatchLottieProvider
                    quaternaryButtonText = R.string.refresh
                    // The refresh button carries two actions combined through toActionList:
                    // Action.ById(4100) first, then the CleanNetworkInstancesNavCmd converted by
                    // toAction.
                    quaternaryButtonAction = listOf(Action.ById(4100), CleanNetworkInstancesNavCmd().toAction()).toActionList()
                    isQuaternaryButtonVisible = true
                }

            }

            else -> {
                p1 as ErrorUiStateBuilder
                with(p1) {
                    // Each invoke maps the error again, so mapError runs once for every builder
                    // this object fills.
                    val uuid = mapper.errorMessageHandler.mapError(connectionError).uuid
                    title = R.string.error_not_found_title
                    subtitle = R.string.err_network_message
                    applySentryLink(uuid)
                    lottieProvider = StopWatchLottieProvider
                    quaternaryButtonText = R.string.refresh
                    quaternaryButtonAction = listOf(Action.ById(4100), CleanNetworkInstancesNavCmd().toAction()).toActionList()
                    isQuaternaryButtonVisible = true
                }
            }
        }
    }
}
