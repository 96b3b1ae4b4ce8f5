package com.work.app.uiCoreCompose.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context belongs to, found through the chain of context wrappers (a compose
 * view's context is often such a wrapper). Throws when the chain has no activity.
 */
fun Context.findActivity(): Activity {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity in the context chain of $this")
}

/**
 * The other name the navigation commands use for [findActivity].
 */
fun Context.getActivity(): Activity = findActivity()
