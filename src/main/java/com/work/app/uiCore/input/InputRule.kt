/*
 * Pairs an error message with a predicate that returns true when the text is acceptable.
 */
package com.work.app.uiCore.input

class InputRule(
    /**
     * Ошибка
     */
    val text: String,
    val predicate: (String) -> Boolean
)
