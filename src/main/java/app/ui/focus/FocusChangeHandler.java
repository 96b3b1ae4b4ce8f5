/*
 * Reacts to focus changes in one of three ways chosen by mode, with the target cast to match. Mode
 * 0 refreshes an EditTextClearComponent's clear button from its current text. Mode 1 hides the
 * soft keyboard once no field in an EditText array holds focus. Any other mode updates a
 * PhoneEditTextWrapper's state from its text.
 */
package app.ui.focus;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.work.app.ui.common.component.EditTextClearComponent;
import com.work.app.uiCore.widget.PhoneEditTextWrapper;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    /**
     * The target must match the mode passed here; a mismatch shows up as a ClassCastException on
     * the first focus change.
     */
    public FocusChangeHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                EditTextClearComponent editTextClearComponent = (EditTextClearComponent) this.target;
                editTextClearComponent.updateClearButton(editTextClearComponent.editText.getText());
                return;
            case 1:
                EditText[] editTextArr = (EditText[]) this.target;
                // Keep the keyboard while any of the fields still has focus
                for (EditText editText : editTextArr) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                Object systemService = view.getContext().getSystemService(InputMethodManager.class);
                // The instanceof check turns a null or unexpected service into an early return
                // instead of a crash.
                InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (inputMethodManager == null) {
                    return;
                }
                // Uses the window token of the view whose focus changed, with flags 0.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return;
            default:
                PhoneEditTextWrapper phoneEditTextWrapper = (PhoneEditTextWrapper) this.target;
                phoneEditTextWrapper.updateState(phoneEditTextWrapper.editText.getText());
                return;
        }
    }
}
