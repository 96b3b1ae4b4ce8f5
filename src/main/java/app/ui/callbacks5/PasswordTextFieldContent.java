/*
 * Captures every argument of one PasswordTextField call and repeats that call when invoked with a
 * Composer, ignoring the second argument and returning Unit.INSTANCE.
 */
package app.ui.callbacks5;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.ui.authorization.composables.PasswordTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PasswordTextFieldContent implements Function2 {
    public final TextFieldState state;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Passed unchanged as PasswordTextField's fifth argument; unlike changedFlags it is not
     * touched by invoke.
     */
    public final int flags;
    public final boolean isError;
    public final String label;
    public final boolean readOnly;
    public final Function0 onTrailingClick;
    public final TextWrapper hint;
    /**
     * Taken from the constructor's final int; invoke sets its lowest bit before
     * updateChangedFlags, so 2 becomes 3, and leaves the field as it is.
     */
    public final int changedFlags;

    public PasswordTextFieldContent(TextFieldState state2, boolean z, Function0 function0, Modifier modifier2, int i, boolean bl, String label2, boolean z2, Function0 function02, TextWrapper hint2, int i2) {
        this.state = state2;
        this.enabled = z;
        this.onClick = function0;
        this.modifier = modifier2;
        this.flags = i;
        this.isError = bl;
        this.label = label2;
        this.readOnly = z2;
        this.onTrailingClick = function02;
        this.hint = hint2;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        TextWrapper textWrapper;
        Composer composer = (Composer)p1;
        int n = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 function0 = onTrailingClick;
        textWrapper = hint;
        // Arguments go out in constructor order, with the Composer and then the updated flags
        // last.
        PasswordTextFieldKt.PasswordTextField(state, enabled, onClick, modifier, flags, isError, label, readOnly, function0, textWrapper, composer, n);
        return Unit.INSTANCE;
    }
}
