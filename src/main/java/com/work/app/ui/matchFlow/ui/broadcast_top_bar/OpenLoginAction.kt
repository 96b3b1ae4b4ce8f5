/*
 * Each call sends a new LoginNavCmd to the view model's navigate method.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import com.work.app.model.navCmd.LoginNavCmd

private class OpenLoginAction(
    private val viewModel: BroadcastTopBarViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigate(navCmd = LoginNavCmd())
    }
}
