/*
 * Runs a callback on the keyboard Done action and moves the cursor only when needed.
 */
package com.work.app.util

import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.setCursorPosition(pos: Int) {
    try {
        // Skips setSelection when the selection already sits collapsed at pos. An out-of-range pos
        // throws and is only logged.
        if (selectionEnd == pos && selectionStart == pos) {
            return
        }
        this.setSelection(pos)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun EditText?.setOnEditorDoneAction(callback: (() -> Unit)) {

    this?.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callback.invoke()
            true
        } else {
            false
        }
    }
}
