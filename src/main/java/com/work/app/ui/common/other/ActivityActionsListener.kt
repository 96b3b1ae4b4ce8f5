/*
 * Single-method callback contract that takes an Android KeyEvent and returns a Boolean result.
 */
package com.work.app.ui.common.other

import android.view.KeyEvent

interface ActivityActionsListener {

    fun dispatchKeyEvent(event: KeyEvent): Boolean
}
