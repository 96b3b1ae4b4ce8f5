/*
 * An icon is either a composable lambda to draw or the NONE marker.
 */
package com.work.app.uiCoreCompose.components.inputNew

import androidx.compose.runtime.Composable

sealed interface TextFieldIcon {
    data class Exists(val iconComposable: @Composable () -> Unit): TextFieldIcon

    data object NONE : TextFieldIcon
}
