/*
 * Navigates to registration with a default AuthBundle and needSavePromoCode set to false, building
 * a fresh command on each call.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.model.AuthBundle
import com.work.app.model.navCmd.RegistrationNavCmd

private class OpenRegistrationAction(
    private val viewModel: BroadcastTopBarViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigate(
            navCmd = RegistrationNavCmd(
                authBundle = AuthBundle(),
                needSavePromoCode = false
            )
        )
    }
}
