/*
 * Behaves like the first handler: authorized users trigger a refresh and the command is dropped,
 * while others navigate with it.
 */
package com.work.app.ui.wgFlow

import com.work.app.model.navCmd.NavCmd

class WebInterfaceNavCmdSecond(
    private val viewModel: WGViewModel
) : (NavCmd) -> Unit {

    override fun invoke(cmd: NavCmd) {
        if (viewModel.userRepository.isAuthorized()) {
            viewModel.refresh()
        } else {
            viewModel.navigate(navCmd = cmd)
        }
    }
}
