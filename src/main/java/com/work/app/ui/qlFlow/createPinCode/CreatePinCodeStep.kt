/*
 * Sealed step states: a plain first step, and a second one holding a code string.
 */
package com.work.app.ui.qlFlow.createPinCode

sealed class CreatePinCodeStep {
    data object Step1 : CreatePinCodeStep()
    data class Step2(val code: String) : CreatePinCodeStep()
}
