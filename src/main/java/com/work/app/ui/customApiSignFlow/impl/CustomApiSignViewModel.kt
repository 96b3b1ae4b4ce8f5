/*
 * Edits a stored custom API sign, made of a secret, a platform and an enabled flag. The fields and
 * the flag are loaded from CustomApiSignStorage at creation. Every save trims both texts, writes
 * the sign to storage and then calls apiScope.initAll(). Toggling the flag saves at once. apply()
 * saves and, when it succeeds, marks the sign applied, locks both fields and pops the screen after
 * one second. viewState merges the enabled and applied flags.
 */
package com.work.app.ui.customApiSignFlow.impl

import androidx.compose.ui.graphics.Color
import com.work.app.model.ApiSign
import com.work.app.model.CustomApiSign
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.network.ApiScope
import com.work.app.storage.CustomApiSignStorage
import com.work.app.ui.customApiSignFlow.CustomApiSignContract
import com.work.app.ui.customApiSignFlow.CustomApiSignViewState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CustomApiSignViewModel(
    private val apiScope: ApiScope,
    private val customApiSignStorage: CustomApiSignStorage
) : BaseComposeViewModel(),
    CustomApiSignContract {

    /**
     * Reads false when storage holds no sign, because a null isEnabled does not equal true.
     */
    private val isEnabledFlow =
        MutableStateFlow(customApiSignStorage.customApiSignFlow.value?.isEnabled == true)

    private val isSuccessAppliedFlow = MutableStateFlow(false)

    override val secretField: TextFieldContractImpl
    override val platformField: TextFieldContractImpl

    override val viewState: StateFlow<CustomApiSignViewState>

    /**
     * Both fields start from the stored sign's texts, and each validation lambda returns null for
     * any input.
     */
    init {
        val secretValue = customApiSignStorage.customApiSignFlow.value?.apiSign?.secret
        secretField = TextFieldContractImpl(
            initialText = secretValue,
            coroutineScope = this,
            validation = { null }
        )
        val platformValue = customApiSignStorage.customApiSignFlow.value?.apiSign?.platform
        platformField = TextFieldContractImpl(
            initialText = platformValue,
            coroutineScope = this,
            validation = { null }
        )

        // The initial value is built from the current flags, so the state is correct before anyone
        // collects. WhileSubscribed stops the upstream combine when there are no collectors.
        viewState = combine(
            isEnabledFlow, isSuccessAppliedFlow,
            transform = { isEnabled, isSuccessApplied ->
                CustomApiSignViewState(isEnabled = isEnabled, isSuccessApplied = isSuccessApplied)
            }).stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = CustomApiSignViewState(
                isEnabled = isEnabledFlow.value,
                isSuccessApplied = isSuccessAppliedFlow.value
            )
        )
    }

    /**
     * The flag comes from isEnabledFlow, so callers must update the flow before saving. For
     * example, " abc " is stored as "abc".
     */
    private fun saveSign() {
        val customApiSign = CustomApiSign(
            apiSign = ApiSign(
                secret = secretField.text.trim(),
                platform = platformField.text.trim()
            ),
            isEnabled = isEnabledFlow.value
        )
        customApiSignStorage.setCustomApiSign(customApiSign)
        apiScope.initAll()
    }

    // Marks the sign as applied, locks the fields and closes the screen after a short pause
    private fun sendSuccess() {
        // runCatching discards any failure from the emit, the field locking, the delay or the
        // navigation.
        launch {
            runCatching {
                isSuccessAppliedFlow.emit(true)
                secretField.setEnabled(false)
                platformField.setEnabled(false)

                delay(1000L)
                navigate(navCmd = PopupNavCmd())
            }
        }
    }

    override fun apply() {
        // Once applied, further calls do nothing, which stops a second save and a second pop.
        if (isSuccessAppliedFlow.value) return

        // A disabled sign is saved with whatever text the fields hold, even empty text.
        if (!isEnabledFlow.value) {
            // don't check field text
            saveSign()
            sendSuccess()
            return
        }

        // Both results are computed before they are combined, so accepts is called on both fields
        // rather than being skipped by a short-circuit.
        val secretFieldAccepted = secretField.accepts(false)
        val platformFieldAccepted = platformField.accepts(false)

        if (secretFieldAccepted && platformFieldAccepted) {
            saveSign()
            sendSuccess()
            return
        }

        // Only one field has its cursor color set: the platform field if it was rejected,
        // otherwise the secret field.
        if (!platformFieldAccepted) {
            platformField.setCursorColor(Color.Transparent.value.toLong())
        } else {
            secretField.setCursorColor(Color.Transparent.value.toLong())
        }
    }

    /**
     * Each toggle saves the sign and reinitialises apiScope at once, but it neither sets the
     * applied flag nor navigates.
     */
    override fun setEnabled(enabled: Boolean) {
        isEnabledFlow.value = enabled
        saveSign()
    }
}
