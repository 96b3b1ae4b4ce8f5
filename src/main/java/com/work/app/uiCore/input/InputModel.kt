/*
 * Holds one field's text and its current error, keyed by inputId. updateText replaces the text and
 * clears the error. validate checks the rules in list order and keeps the first failing rule's
 * text as the error.
 */
package com.work.app.uiCore.input

open class InputModel(
    val inputId: Int,
    val rules: List<InputRule>
) {

    var text: String = ""

    var error: String? = null
        protected set

    open fun updateText(newText: String): Boolean {
        if (newText == text) return false

        text = newText
        error = null

        return true
    }

    open fun validate(): Boolean {
        for (rule in rules) {
            if (!rule.predicate(text)) {

                error = rule.text
                return false
            }
        }

        error = null
        return true
    }
}
