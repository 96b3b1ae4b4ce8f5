/*
 * Declares what the unlock dialog UI expects from its state holder. It covers setup, selection and
 * text-field state, per-variant key input with double-tap detection, closing actions, and outgoing
 * streams for navigation, events and effects.
 */
package com.work.app.ui.secret.unlock

import androidx.compose.runtime.MutableState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.MutableSharedFlow

interface UnlockDialogContract {

    val config: UnlockDialogConfig
    fun reset()

    val selection: androidx.compose.runtime.MutableState<UnlockSelection?>
    val textFieldContract: TextFieldContractImpl
    fun positionOf(variant: UnlockDialogConfig.Variant): Int

    /**
     * Exposed as mutable shared flows, so both the UI and the implementation can emit into them.
     */
    val navigation: MutableSharedFlow<UnlockDialogNavigation>

    fun onKeyInput(variant: UnlockDialogConfig.Variant, key: Char, isDoubleTap: Boolean)

    fun dismiss()
    fun submit()

    val events: MutableSharedFlow<UnlockDialogEvent>

    val effects: MutableSharedFlow<Unit>
}
