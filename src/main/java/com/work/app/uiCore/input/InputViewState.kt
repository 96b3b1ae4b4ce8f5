/*
 * Looks up fields by inputId. When ids repeat, the first match wins. textById returns trimmed
 * text, or "" when no field matches. updateTextById returns true when no field matches.
 */
package com.work.app.uiCore.input

abstract class InputViewState(
    val inputModels: List<InputModel>
) {
    fun firstErrorId(): Int? {
        return inputModels.firstOrNull { it.error != null }?.inputId
    }

    fun textById(id: Int): String {
        return inputModels.firstOrNull { it.inputId == id }?.text?.trim() ?: ""
    }

    fun updateTextById(id: Int, text: String): Boolean {
        return inputModels.firstOrNull { it.inputId == id }?.updateText(text) ?: true
    }
}
