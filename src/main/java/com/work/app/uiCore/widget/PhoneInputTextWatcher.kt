/*
 * Forwards the full text of an edited field to callback after each change, passing an empty string
 * when the Editable is null, while the other two hooks do nothing.
 */
package com.work.app.uiCore.widget

import android.text.Editable
import android.text.TextWatcher

class PhoneInputTextWatcher(
    private val callback: (String) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val sometext = s?.toString().orEmpty()
        callback(sometext)
    }
}
