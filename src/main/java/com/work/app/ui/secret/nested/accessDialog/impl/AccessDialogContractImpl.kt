/*
 * Checks a typed secret against remote settings and reports how the dialog closed through a shared
 * flow. The text field's validator decides whether input is correct. dismiss goes ahead only when
 * the field accepts the input; it then clears stored secrets and emits a navigation command. close
 * emits a plain close result. Every emit runs in a coroutine launched on this object's own IO
 * scope, so callers never suspend.
 */
package com.work.app.ui.secret.nested.accessDialog.impl

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.navCmd.SecretNavCmd
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.SecretStorage
import com.work.app.ui.secret.nested.accessDialog.AccessDialogContract
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AccessDialogContractImpl(
    private val secretStorage: SecretStorage,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : AccessDialogContract, CoroutineScope {

    /**
     * SupervisorJob keeps one failed launch from cancelling this scope, so later close events can
     * still be emitted.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /**
     * With no replay, an event emitted while nothing collects observeClosed is lost.
     */
    private val closeEvents = MutableSharedFlow<OnClosedWith>()

    override val textFieldContract = TextFieldContractImpl(
        null,
        this,
    ) { value ->
        if (remoteSettingsGetter.isSecretCorrect(value)) null else R.string.validation_password_is_not_correct.toTextWrapper()
    }

    override fun observeClosed(): Flow<OnClosedWith> {
        return closeEvents
    }

    override fun close() {
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }

    override fun dismiss() {
        // Rejected input returns here before anything is cleared or emitted.
        if (!textFieldContract.accepts(true))
            return

        secretStorage.clearSecrets()
        launch {
            closeEvents.emit(OnClosedWith.WithNavCmd(SecretNavCmd()))
        }
    }

}
