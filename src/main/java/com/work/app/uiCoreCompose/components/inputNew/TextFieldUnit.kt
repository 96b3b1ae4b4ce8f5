/*
 * Contract with one check: whether a unit accepts a given Boolean value.
 */
package com.work.app.uiCoreCompose.components.inputNew

interface TextFieldUnit {
    fun accepts(value: Boolean): Boolean
}
