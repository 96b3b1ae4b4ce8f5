/*
 * Builds the dialog's ContentUiState from two flags. isCancellable passes through unchanged, and
 * isEnabled sets whether the enable button, labelled with the quick-login enable action string,
 * can be pressed.
 */
package com.work.app.ui.qlFlow.enableBiometrics.impl

import com.olimp.app.R
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContentMapper
import com.work.app.ui.qlFlow.enableBiometrics.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.fromResId

internal class EnableBiometricsDialogContentMapperImpl : EnableBiometricsDialogContentMapper {

    override fun mapToContentState(isEnabled: Boolean, isCancellable: Boolean): ContentUiState {
        return ContentUiState(
            isCancellable = isCancellable,
            enableButtonUIState = fromResId(
                resId = R.string.quick_login_enable_biometrics_action,
                enabled = isEnabled
            )
        )
    }

}
