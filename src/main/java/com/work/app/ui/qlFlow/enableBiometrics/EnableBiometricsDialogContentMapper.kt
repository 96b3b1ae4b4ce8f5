package com.work.app.ui.qlFlow.enableBiometrics

import com.work.app.ui.qlFlow.enableBiometrics.model.ContentUiState

interface EnableBiometricsDialogContentMapper {

    /**
     * Turns the enabled and cancellable flags into the state the dialog renders.
     */
    fun mapToContentState(isEnabled: Boolean, isCancellable: Boolean): ContentUiState
}
