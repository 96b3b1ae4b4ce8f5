/*
 * Connects an EditTextWrapper to the InputWidget contract. Error text, text, enabled state and id
 * go to or come from the wrapper, and typing and focus act on its internalEditText. The class
 * keeps no state of its own, so each call reads the wrapper's current views. setError puts the
 * message in errorView and shows whether it is non-blank through errorIcon's selected state.
 * requestFocus applies the FocusStrategy first, then shows or hides the keyboard, then moves the
 * cursor to the end of the text.
 */
package com.work.app.uiCore.input

import android.text.Editable
import android.text.TextWatcher

import androidx.core.widget.NestedScrollView

import com.work.app.uiCore.widget.EditTextWrapper
import com.work.app.util.hideKeyboardFromView
import com.work.app.util.setCursorPosition
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setSelectedIfChanged
import com.work.app.util.setVisibleOrGone
import com.work.app.util.showKeyboard

open class InputWidgetImpl(
    protected val editTextWrapper: EditTextWrapper
) : InputWidget {


    override fun setError(errorText: String?): Boolean {
        // Null, empty and whitespace-only text all count as no error, so "  " gives hasError
        // false.
        val hasError = errorText?.isNotBlank() == true
        return with(editTextWrapper.errorView) {
            this.text = errorText
            // The method returns what setVisibleOrGone returns for the error view, and the icon is
            // updated after that in also.
            return@with setVisibleOrGone(hasError)
        }.also {
            editTextWrapper.errorIcon.setSelectedIfChanged(hasError)
        }
    }

    override fun setInputListener(listener: (String) -> Unit) {
        // Each call adds one more watcher, and watchers added earlier stay attached.
        editTextWrapper.internalEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit with the whole current text; null becomes "".
                listener(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override val error: String?
        get() = editTextWrapper.error

    override fun requestFocus(
        needKeyboard: Boolean,
        scrollView: NestedScrollView?,
        focusStrategy: FocusStrategy
    ) {
        val internalEditText = editTextWrapper.internalEditText
        // willFocus tells whether the field should end up focused. MAY_FOCUS requests nothing and
        // keeps the field's current focus state.
        val willFocus = when (focusStrategy) {
            FocusStrategy.DEFAULT -> {
                internalEditText.requestFocus()
                true
            }

            FocusStrategy.MAY_FOCUS -> {
                internalEditText.isFocused
            }

            FocusStrategy.CLEAR_FOCUS -> {
                internalEditText.clearFocus()
                internalEditText.hideKeyboardFromView()
                // Returns before the keyboard and cursor steps, so the cursor stays where it was.
                return
            }

            FocusStrategy.SCROLL_TO_TOP -> {
                scrollView?.run {
                    // Scrolls to the wrapper's top offset inside its parent. This step is skipped
                    // when scrollView is null, and focus is still requested.
                    smoothScrollTo(0, editTextWrapper.top)
                }
                internalEditText.requestFocus()
                true
            }
        }
        // The keyboard opens only when the field will be focused and needKeyboard is true. Every
        // other combination hides it.
        if (!willFocus || !needKeyboard) {
            internalEditText.hideKeyboardFromView()
        } else {
            internalEditText.showKeyboard()
        }
        internalEditText.text
            ?.toString()
            ?.let { text ->
                if (internalEditText.selectionEnd != text.length) {
                    internalEditText.setCursorPosition(text.length)
                }
            }
    }

    override var text: String
        get() = editTextWrapper.getText() ?: ""
        set(value) {
            editTextWrapper.setText(value)
        }

    override fun setEnabled(isEnable: Boolean) {
        editTextWrapper.setEnabledIfChanged(isEnable)
    }

    override val id: Int
        get() = editTextWrapper.id

}
