/*
 * View model for this screen that holds a RemoteSettingsGetter and offers goBack, which navigates
 * with a PopupNavCmd.
 */
package com.work.app.ui.fbromoney.impl

import com.work.app.remote.RemoteSettingsGetter
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

class FBroMoneyViewModel(
    val remoteSettingsGetter: RemoteSettingsGetter,
) : BaseComposeViewModel() {

    /** Leaves the screen. */
    fun goBack() = navigate(navCmd = PopupNavCmd())
}
