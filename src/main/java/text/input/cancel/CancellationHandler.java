/*
 * Responds to an Android cancellation signal by acting on one of three targets, chosen by a kind
 * code: it cancels a coroutine job, rolls back a transformed text field's buffer, or resets a
 * legacy selection manager's state. The target is stored as Object and cast inside each case. The
 * kind and target given to the constructor must therefore match, or onCancel throws
 * ClassCastException.
 */
package text.input.cancel;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CancellationHandler implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancellationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((JobSupport) ((Job) target)).c(null);
                return;
            case 1:
                HandwritingGestureApi34 handwritingGestureApi34 = HandwritingGestureApi34.INSTANCE;
                TransformedTextFieldState transformedTextFieldState = (TransformedTextFieldState) target;
                TextFieldState textFieldState = transformedTextFieldState.a;
                InputTransformation inputTransformation = transformedTextFieldState.b;
                // Kind 1 resets part of the field's edit buffer and clears its h field. It then
                // passes the buffer back through the transformed state and commits it through the
                // input transformation. Merge-if-possible undo lets this step fold into the
                // previous undo entry instead of adding a new one.
                TextFieldBuffer textFieldBuffer = textFieldState.b;

                textFieldBuffer.a().b();
                textFieldBuffer.h = null;
                transformedTextFieldState.o(textFieldBuffer);
                TextFieldState.a(textFieldState, inputTransformation, true, TextFieldEditUndoBehavior.MergeIfPossible);
                return;
            default:
                HandwritingGestureApi34 gestureApi = HandwritingGestureApi34.INSTANCE;
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) target;
                // The default kind tolerates a null manager and a null legacy state, and does
                // nothing in either case.
                if (textFieldSelectionManager != null) {
                    LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                    if (legacyTextFieldState != null) {
                        TextRange.b.getClass();
                        legacyTextFieldState.e(TextRange.c);
                    }
                    // Field d is read again instead of reusing the earlier local, so the f call
                    // acts on whatever state d holds after e has run. Both calls receive the same
                    // TextRange constant.
                    LegacyTextFieldState currentState = textFieldSelectionManager.d;
                    if (currentState != null) {
                        TextRange.b.getClass();
                        currentState.f(TextRange.c);
                    }
                    return;
                }
                return;
        }
    }
}
