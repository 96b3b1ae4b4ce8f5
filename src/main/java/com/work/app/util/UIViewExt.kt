/*
 * View helpers for chaining focus listeners, turning off overscroll, measuring visible size and
 * debouncing clicks. Each works on the receiver alone, and the nullable-receiver helpers ignore
 * null.
 */
package com.work.app.util

import android.os.Build
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.work.app.uiCore.DebounceOnClickListener
import com.work.app.uiCore.OnFocusChangeListenerDelegate
import com.work.app.uiCore.Size

fun EditText?.addOnFocusChangeListener(listener: View.OnFocusChangeListener) {
    if (this == null) return

    // A view holds only one focus listener, so extra listeners are collected in an
    // OnFocusChangeListenerDelegate. An existing plain listener becomes its first entry and keeps
    // firing.
    val currentListener = onFocusChangeListener
    when {
        currentListener == null -> {
            onFocusChangeListener =
                OnFocusChangeListenerDelegate(
                    mutableListOf(listener)
                )
        }

        currentListener is OnFocusChangeListenerDelegate -> {
            currentListener.listeners.add(listener)
        }

        else -> {
            onFocusChangeListener =
                OnFocusChangeListenerDelegate(
                    mutableListOf(
                        currentListener,
                        listener
                    )
                )
        }
    }
}

fun View?.disableOverScroll() {
    if (this == null) {
        return
    }

    // Applies only below Android 12. From 12 on, the overscroll mode is left as it is.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        if (this is ViewPager2) {
            // ViewPager2 scrolls through its inner RecyclerView at child index 0, so the mode is
            // set there.
            val child = this.getChildAt(0)
            (child as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        } else {
            this.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
}

/**
 * Any visibility other than VISIBLE, INVISIBLE included, reports a size of 0 by 0.
 */
fun View.getVisibleSize() =
    when (this.visibility) {
        View.VISIBLE -> Size(width, height)

        else -> Size(0, 0)
    }

fun View?.setDebouncedClickListener(action: (View) -> Unit) {
    this?.setOnClickListener(DebounceOnClickListener(action))
}
