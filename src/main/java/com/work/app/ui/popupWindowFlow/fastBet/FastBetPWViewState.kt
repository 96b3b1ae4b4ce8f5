/*
 * Describes what the fast-bet popup shows. Each subclass fixes the title and message text, an
 * optional navigation command, and whether the popup may be dismissed or cancelled. The view model
 * maps each repository state type to exactly one subclass.
 */
package com.work.app.ui.popupWindowFlow.fastBet

import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.TextWrapper

sealed class FastBetPWViewState(
    val titleText: TextWrapper,
    val messageText: TextWrapper,
    val navCmd: AbstractNavCmd?,
    val dismissable: Boolean,
    val cancelable: Boolean
) {
    /**
     * Has empty texts, no navigation and neither flag, and is the initial value of the view
     * model's StateFlow.
     */
    data object FastBetUnusedState : FastBetPWViewState(EmptyTextWrapper, EmptyTextWrapper, null, false, false)

    /**
     * The title must be a resource text. Progress is copied unchanged from PreFastBet, and no
     * range is checked here. This state is never dismissable or cancelable.
     */
    class PreFastBetState(
        titleText: ResText,
        messageText: TextWrapper,
        val progress: Int
    ) : FastBetPWViewState(
        titleText = titleText,
        messageText = messageText,
        navCmd = null,
        dismissable = false,
        cancelable = false
    )

    /**
     * By default it has no navigation and is neither dismissable nor cancelable, which is how the
     * view model builds it.
     */
    class FastBetProcessState(
        titleText: TextWrapper,
        messageText: TextWrapper,
        navCmd: AbstractNavCmd? = null,
        dismissable: Boolean = false,
        cancelable: Boolean = false
    ) : FastBetPWViewState(
        titleText = titleText,
        messageText = messageText,
        navCmd = navCmd,
        dismissable = dismissable,
        cancelable = cancelable
    )

    class FastBetSuccessState(
        titleText: TextWrapper,
        messageText: TextWrapper,
        navCmd: AbstractNavCmd?,
        dismissable: Boolean,
        cancelable: Boolean
    ) : FastBetPWViewState(titleText, messageText, navCmd, dismissable, cancelable)


    /**
     * rootClickNavCmd is non-null and is stored as navCmd, so an error state always carries a
     * navigation command.
     */
    class FastBetErrorState(
        titleText: TextWrapper,
        messageText: TextWrapper,
        rootClickNavCmd: AbstractNavCmd,
        dismissable: Boolean,
        cancelable: Boolean
    ) : FastBetPWViewState(titleText, messageText, rootClickNavCmd, dismissable, cancelable)
}
