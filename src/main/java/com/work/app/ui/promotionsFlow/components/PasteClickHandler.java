/*
 * Handles a click on a promotions text field's action by branching on the Type ordinal: the first
 * constant pastes clipboard text into the field, the second runs the supplied fallback action, and
 * the third does nothing.
 */
package com.work.app.ui.promotionsFlow.components;

import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PasteClickHandler implements Function0 {
    public final ClipboardManager clipboardManager;
    public final Function0 fallbackAction;
    public final TextFieldContract textField;
    public final Type type;

    public PasteClickHandler(Type type, TextFieldContract textField, ClipboardManager clipboardManager, Function0 fallbackAction) {
        this.type = type;
        this.textField = textField;
        this.clipboardManager = clipboardManager;
        this.fallbackAction = fallbackAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int ordinal = this.type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any ordinal beyond the three handled ones ends here with
                    // NoWhenBranchMatchedException instead of passing silently.
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                this.fallbackAction.invoke();
            }
        } else {
            // Paste the clipboard text into the field, or an empty string if there is none
            AnnotatedString text = this.clipboardManager.getText();
            String clipText;
            if (text != null) {
                clipText = text.getText();
            } else {
                clipText = null;
            }
            // An empty clipboard and a clip without text both become "", so pasting with nothing
            // copied sets the field to empty rather than leaving its old text.
            String value = clipText == null ? "" : clipText;
            this.textField.setText(value);
        }
        return Unit.INSTANCE;
    }
}
