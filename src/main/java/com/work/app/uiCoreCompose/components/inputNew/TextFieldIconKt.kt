/*
 * Builder that wraps a composable lambda in a TextFieldIcon.Exists value.
 */
package com.work.app.uiCoreCompose.components.inputNew

import androidx.compose.runtime.Composable

fun trailingIcon(trailingIconComposable: @Composable () -> Unit) = TextFieldIcon.Exists(trailingIconComposable)
