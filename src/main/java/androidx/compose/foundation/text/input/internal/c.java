/*
 * Forwards text changes from a TextFieldState to an IME listener in their displayed form. On each
 * notification, the new text is passed through the field's output transformation and selection
 * wedge affinity. The result is handed to the listener along with the transformed state's current
 * text. The listener and the field state are fixed at construction.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;

import app.compose.textinput.TextInputImeListener;

public final class c implements TextFieldState.NotifyImeListener {
    public final TextInputImeListener a;
    public final TransformedTextFieldState b;

    public c(TextInputImeListener textInputImeListener, TransformedTextFieldState transformedTextFieldState) {
        this.a = textInputImeListener;
        this.b = transformedTextFieldState;
    }

    @Override // androidx.compose.foundation.text.input.TextFieldState.NotifyImeListener
    public final void a(TextFieldCharSequence textFieldCharSequence, TextFieldCharSequence otherSequence, boolean z) {
        TransformedTextFieldState transformedTextFieldState = this.b;
        OutputTransformation outputTransformation = transformedTextFieldState.d;
        SelectionWedgeAffinity selectionWedgeAffinity = transformedTextFieldState.e();
        // The transformation uses the field's output transformation and its current wedge
        // affinity. A null result means there is no transformation to apply, and the raw text is
        // sent on unchanged.
        TransformedTextFieldState.TransformedText transformedText = TransformedTextFieldState.Companion.a(TransformedTextFieldState.h, textFieldCharSequence, outputTransformation, selectionWedgeAffinity);
        if (transformedText != null) {
            textFieldCharSequence = transformedText.a;
        }
        // The second value given to the listener is read from the transformed state at call time,
        // not taken from the otherSequence argument.
        TextFieldCharSequence current = transformedTextFieldState.f();
        this.a.a(textFieldCharSequence, current, z);
    }
}
