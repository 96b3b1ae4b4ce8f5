package com.work.app.ui.selectorFlow.model

import selection.OnSelect

/**
 * onSelect takes part in equality, so equal bundles with different callbacks differ.
 */
data class SelectorDialogModel(
    val onSelect: OnSelect,
    val selectorBundle: SelectorBundle
)
