/*
 * Asks the context's vibrate helper for one vibration and passes the same fixed arguments on every
 * call.
 */
package com.work.app.ui.matchFlow.ui

import android.content.Context

import com.work.app.util.vibrate

suspend fun vibrateEffect(context: Context) {
    context.vibrate(1, 20L)
}
