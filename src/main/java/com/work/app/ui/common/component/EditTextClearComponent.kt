/*
 * Keeps an EditTextWrapper's clear button in step with its inner EditText. The init block checks
 * visibility once, then again after every text change and focus change, and a click on the button
 * empties the field. Setting enabled to false hides the button only at the next updateClearButton
 * call, not at once.
 */
package com.work.app.ui.common.component

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.work.app.uiCore.widget.EditTextWrapper
import com.work.app.util.addOnFocusChangeListener
import com.work.app.util.setDebouncedClickListener
import com.work.app.util.setVisibilityIfChanged
import com.work.app.util.setVisibleOrGone

internal class EditTextClearComponent(editTextWrapper: EditTextWrapper) {

    @JvmField val editText: EditText = editTextWrapper.internalEditText
    private val clearButton: ImageView = editTextWrapper.clearButtonImageView
    var enabled = true

    init {
        updateClearButton(editText.text)

        editText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // A null Editable counts as empty text, so the button hides.
                    updateClearButton(editable?.let { editable.toString() } ?: "")
                }

                override fun beforeTextChanged(string: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(string: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
        )

        editText.addOnFocusChangeListener { _, _ -> updateClearButton(editText.text) }

        // Setting text to null empties the field and fires afterTextChanged, which then hides the
        // button.
        clearButton.setDebouncedClickListener { editText.text = null }
    }

    // The clear button is shown only while the field is focused and holds text.
    fun updateClearButton(text: CharSequence?) {
        if (!enabled) {
            clearButton.setVisibilityIfChanged(View.GONE)
            return
        }

        clearButton.setVisibleOrGone(((text?.toString() ?: "").isNotEmpty()) && editText.isFocused)
    }
}
