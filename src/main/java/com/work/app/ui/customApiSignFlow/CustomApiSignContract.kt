/*
 * Defines what the custom sign screen needs: two text field contracts, an observable view state,
 * and actions to toggle the feature and apply the values.
 */
package com.work.app.ui.customApiSignFlow

import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import kotlinx.coroutines.flow.StateFlow

internal interface CustomApiSignContract {
    val secretField: TextFieldContract
    val platformField: TextFieldContract
    val viewState: StateFlow<CustomApiSignViewState>

    fun setEnabled(enabled: Boolean)

    fun apply()
}
