package com.work.app.uiCoreCompose.components.inputNew.transformations

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.byValue
import androidx.compose.foundation.text.input.then

// Оставляет во вводе только цифры.
public fun InputTransformation.Companion.searchTransformation(): InputTransformation =
    this.then(this.byValue { _, proposed -> proposed.filter { char -> char.isDigit() } })
