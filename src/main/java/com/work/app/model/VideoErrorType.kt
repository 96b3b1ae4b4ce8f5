/*
 * Maps each kind of video error to the navigation command for its action button, that button's
 * label and a default error message. Each constant builds its NavCmd once, when the enum is
 * initialized. Every use of a constant therefore shares the same command instance.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.EmailSettingsNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ResolveIdentificationFromVideoPlayerNavCmd
import com.work.app.model.navCmd.SupportNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

enum class VideoErrorType(
    val actionNavCmd: NavCmd,
    val actionButtonTW: TextWrapper,
    val defaultErrorMessage: TextWrapper
) {
    AUTHORIZE(
        actionNavCmd = LoginNavCmd(),
        actionButtonTW = R.string.enter.toTextWrapper(),
        defaultErrorMessage = R.string.video_error_message_need_auth_message.toTextWrapper()
    ),
    /**
     * Opens deposit payments with MATCH_VIDEO passed as the screen argument.
     */
    DEPOSIT(
        actionNavCmd = DepositPaymentsNavCmd(Screen.MATCH_VIDEO),
        actionButtonTW = R.string.deposit.toTextWrapper(),
        defaultErrorMessage = R.string.video_error_message_deposit.toTextWrapper()
    ),
    /**
     * Uses the same generic try-again-later message as SUPPORT and DEFAULT_UPDATE, but has its own
     * command and button label.
     */
    IDENTIFICATION(
        actionNavCmd = ResolveIdentificationFromVideoPlayerNavCmd(),
        actionButtonTW = R.string.video_error_action_button_identification.toTextWrapper(),
        defaultErrorMessage = R.string.err_something_wrong_try_again_later.toTextWrapper()
    ),
    CONFIRM_CONTACT_DATA(
        actionNavCmd = EmailSettingsNavCmd(),
        actionButtonTW = R.string.confirm_email.toTextWrapper(),
        defaultErrorMessage = R.string.video_error_message_confirm_contact_data.toTextWrapper()
    ),
    SUPPORT(
        actionNavCmd = SupportNavCmd(),
        actionButtonTW = R.string.transaction_to_support.toTextWrapper(),
        defaultErrorMessage = R.string.err_something_wrong_try_again_later.toTextWrapper()
    ),
    /**
     * Has the same command, label and message as SUPPORT. Only the constant itself differs, so
     * callers can still tell the two cases apart by name or ordinal.
     */
    DEFAULT_UPDATE(
        actionNavCmd = SupportNavCmd(),
        actionButtonTW = R.string.transaction_to_support.toTextWrapper(),
        defaultErrorMessage = R.string.err_something_wrong_try_again_later.toTextWrapper()
    ),

}
