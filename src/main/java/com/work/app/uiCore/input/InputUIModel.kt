/*
 * Links an InputWidget to an InputModel built from the widget's id and the given rules. applyModel
 * copies the model's text and error onto the widget, writing only values that differ.
 */
package com.work.app.uiCore.input

open class InputUIModel constructor(
    val rules: List<InputRule>,
    val inputWidget: InputWidget,
    val enabled: Boolean
) {

    // идентификатор, по которому можно выделить поле, в котором была ошибка
    val widgetId = inputWidget.id

    private val model = InputModel(
        widgetId,
        rules
    )

    open fun getModel(): InputModel {
        return model
    }

    /**
     * A null model changes nothing and returns false. A text update alone does not count as a
     * change; only setError's result sets the flag.
     */
    open fun applyModel(model: InputModel?): Boolean {
        var atLeastOneChange = false
        if (model != null) {

            val exitingText = inputWidget.text
            val newText = model.text

            if (exitingText != newText) {
                inputWidget.text = newText
            }
            inputWidget.error.let { currentError ->
                val newError = model.error
                if (currentError != newError) {
                    atLeastOneChange = inputWidget.setError(newError)
                }
            }
        }
        return atLeastOneChange
    }

}
