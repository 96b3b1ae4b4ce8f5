/*
 * Focus listener that passes each focus change to every listener in its own copied list, in order.
 */
package com.work.app.uiCore

import android.view.View

class OnFocusChangeListenerDelegate(listeners: List<View.OnFocusChangeListener>)
    : View.OnFocusChangeListener {
    val listeners = ArrayList(listeners)
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        listeners.forEach { it.onFocusChange(v, hasFocus) }
    }
}
