/*
 * Hides a view by making it GONE and fully transparent. It returns early for null or when both are
 * already set.
 */
package com.work.app.util

import android.view.View

fun View?.hide() {
    if (this == null) {
        return
    } else if (this.visibility == View.GONE && this.alpha == 0f) {
        return
    }
    this.visibility = View.GONE
    this.alpha = 0f
}
