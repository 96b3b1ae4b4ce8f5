/*
 * Maps each codepoint of a text field to the codepoint it displays, with behaviour chosen by
 * variant. Variant 0 replaces every codepoint with the Character held in a MutableState. Any other
 * variant keeps only the codepoint whose index equals the controller's current int state and shows
 * the controller's Character everywhere else.
 */
package app.textinput;

import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

public final class PasswordCodepointTransformation implements CodepointTransformation {
    /**
     * Its type depends on variant: a MutableState holding a Character for 0, a
     * SecureTextFieldController otherwise; a mismatch throws ClassCastException inside transform.
     */
    public final Object source;
    public final int variant;

    public PasswordCodepointTransformation(Object codepointTransformation, int i) {
        this.variant = i;
        this.source = codepointTransformation;
    }

    @Override
    public final int transform(int codepointIndex, int codepoint) {
        switch (this.variant) {
            case 0:
                // For example, with the state holding '*', the input "abc" shows as "***", since
                // neither the index nor the codepoint is consulted.
                return ((Character) ((MutableState) this.source).getValue()).charValue();
            default:
                // Mask every codepoint except the one at the currently revealed index
                SecureTextFieldController secureTextFieldController = (SecureTextFieldController) this.source;
                SnapshotMutableIntStateImpl snapshotMutableIntStateImpl = (SnapshotMutableIntStateImpl) secureTextFieldController.b.c;
                // For example, if the int state is 2, "abcd" shows as "**c*"; a state outside the
                // text's index range replaces every codepoint.
                if (codepointIndex != snapshotMutableIntStateImpl.d()) {
                    return ((Character) secureTextFieldController.a.getValue()).charValue();
                }
                return codepoint;
        }
    }
}
