package com.work.app.ui.resultsFlow

import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.StateFlow

interface ResultsBridge {
    /**
     * Null until a date is picked, like sportIdFlow; callers fall back to the current time.
     */
    var sportId: Long?
    fun reset()
    fun setVisible(visible: Boolean)
    val textFieldContract: TextFieldContractImpl
    val visibleFlow: StateFlow<Boolean>
    val sportIdFlow: StateFlow<Long?>
}
