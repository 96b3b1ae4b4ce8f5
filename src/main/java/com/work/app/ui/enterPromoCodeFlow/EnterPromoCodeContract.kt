package com.work.app.ui.enterPromoCodeFlow

import androidx.compose.runtime.State
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.StateFlow

/**
 * The sheet shows while the visibility flow holds true, and it reads isLoading both for the
 * button and to lock dismissal.
 */
interface EnterPromoCodeContract {
    fun getVisibilityFlow(): StateFlow<Boolean>
    fun getTextField(): TextFieldContractImpl
    fun isLoading(): State<Boolean>
    fun apply()
    fun dismiss()
}
