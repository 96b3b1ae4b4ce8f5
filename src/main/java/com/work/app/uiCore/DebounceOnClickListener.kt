/*
 * Click listener that runs its action only when at least 750 ms of elapsed realtime have passed
 * since the last accepted click. For example, if a click is accepted at 1000, a click at 1500 is
 * dropped and a click at 1750 runs.
 */
package com.work.app.uiCore

import android.os.SystemClock
import android.view.View

class DebounceOnClickListener(private val action: (v: View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0

    private val debounceInterval = DEFAULT_DEBOUNCE_INTERVAL

    final override fun onClick(v: View) {
        // Ignore clicks arriving within the interval since the last accepted click
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) return
        lastClickTime = SystemClock.elapsedRealtime()
        action(v)
    }

    companion object {
        private const val DEFAULT_DEBOUNCE_INTERVAL = 750L
    }
}
