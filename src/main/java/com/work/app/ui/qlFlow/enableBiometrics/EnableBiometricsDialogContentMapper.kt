package com.work.app.ui.qlFlow.enableBiometrics

import com.work.app.ui.qlFlow.enableBiometrics.model.ContentUiState

interface EnableBiometricsDialogContentMapper {

    /**
     * Turns the cancellable and error-visible flags into the state the dialog renders.
     */
    fun mapToContentState(isCancellable: Boolean, isErrorShown: Boolean): ContentUiState
}
