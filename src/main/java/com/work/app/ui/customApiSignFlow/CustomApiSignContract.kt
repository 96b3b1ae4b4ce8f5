package com.work.app.ui.customApiSignFlow

/**
 * Screen actions: toggle the custom values and apply them.
 */
internal interface CustomApiSignContract {
    fun setEnabled(enabled: Boolean)

    fun apply()
}
