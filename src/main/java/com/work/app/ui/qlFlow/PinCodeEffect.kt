/*
 * Pin-code one-shot outcomes: success, error, or a popup with an Int.
 */
package com.work.app.ui.qlFlow

sealed class PinCodeEffect {
    data object AllSuccess : PinCodeEffect()
    data object AllError : PinCodeEffect()

    data class Popup(val element: Int) : PinCodeEffect()
}
