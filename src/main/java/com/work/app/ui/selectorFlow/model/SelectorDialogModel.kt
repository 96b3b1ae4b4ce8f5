package com.work.app.ui.selectorFlow.model

import java.io.Serializable

/**
 * Receives the value of the picked list item.
 */
typealias OnSelect = (Serializable?) -> Unit

/**
 * onSelect takes part in equality, so equal bundles with different callbacks differ.
 */
data class SelectorDialogModel(
    val onSelect: OnSelect,
    val selectorBundle: SelectorBundle
)
