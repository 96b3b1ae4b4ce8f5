/*
 * Declares the calls the secret screen's UI makes on its view model. These cover tab selection,
 * back presses, showing a message, pinning or unpinning a secret by id, and toggling loading. It
 * also inherits navigation events, unlock dialog control and flexible item callbacks.
 */
package com.work.app.ui.secret

import com.work.app.model.SecretId
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.secret.unlock.UnlockDialogController
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface SecretContract : NavCmdEvents, UnlockDialogController, FlexibleCallback {

    fun onTabSelected(position: Int)
    fun onBackPressed()
    fun showMessage2(message: String)
    fun setSecretPinned(pinned: Boolean, id: SecretId)
    fun setLoading(isLoading: Boolean)
}
