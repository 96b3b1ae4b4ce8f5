/*
 * Three actions: open a deep link string, refresh, or close.
 */
package com.work.app.ui.common

sealed class WebAppInterfaceAction {
    data class DeepLink(val value: String) : WebAppInterfaceAction()
    data object Refresh : WebAppInterfaceAction()
    data object Close : WebAppInterfaceAction()
}
