/*
 * Declares a single no-argument callback, onAction, with no return value.
 */
package com.work.app.ui.miniPlayerFlow

interface MiniPlayerBridge {
    fun onAction()

}
