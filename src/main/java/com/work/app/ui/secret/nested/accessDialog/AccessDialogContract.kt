/*
 * Declares a dialog contract that exposes a Flow of OnClosedWith values, a text field contract,
 * and separate close and dismiss calls.
 */
package com.work.app.ui.secret.nested.accessDialog

import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.Flow

interface AccessDialogContract {

    fun observeClosed(): Flow<OnClosedWith>

    fun close()

    val textFieldContract: TextFieldContractImpl

    fun dismiss()
}
