/*
 * Holds a list of TextFieldUnit instances and adds no behavior.
 */
package com.work.app.uiCoreCompose.components.inputNew

class TextFieldsViewModels(val textFieldUnits: List<TextFieldUnit>)
