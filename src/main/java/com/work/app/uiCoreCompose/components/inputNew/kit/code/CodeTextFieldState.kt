/*
 * Holds Compose state for the code cells and the cursor cell; size is read once from the initial
 * list.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.code

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class CodeTextFieldState(initCode: ArrayList<String>) {
    val lines = mutableStateOf(initCode)
    val cursorIndex = mutableIntStateOf(0)
    val size = initCode.size
}
