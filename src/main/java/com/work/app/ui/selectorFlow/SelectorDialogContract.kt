/*
 * Declares what the selector dialog needs: a model with its title and items, select and close
 * actions, and eventFlow, which emits how the dialog closed.
 */
package com.work.app.ui.selectorFlow

import androidx.compose.runtime.Stable
import com.work.app.model.OnClosedWith
import com.work.app.ui.selectorFlow.model.SelectorDialogModel
import java.io.Serializable
import kotlinx.coroutines.flow.SharedFlow

@Stable
internal interface SelectorDialogContract {
    val eventFlow: SharedFlow<OnClosedWith>
    val model: SelectorDialogModel

    fun select(data: Serializable?)
    fun close()
}
