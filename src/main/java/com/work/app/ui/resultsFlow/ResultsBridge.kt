package com.work.app.ui.resultsFlow

import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.flow.StateFlow

interface ResultsBridge {
    /**
     * Nullable here, while sportIdFlow is non-null, so collectors of the flow always receive a
     * value.
     */
    var sportId: Long?
    fun reset()
    fun setVisible(visible: Boolean)
    val textFieldContract: TextFieldContractImpl
    val visibleFlow: StateFlow<Boolean>
    val sportIdFlow: StateFlow<Long>
}
