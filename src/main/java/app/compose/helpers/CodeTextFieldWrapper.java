/*
 * Holds the arguments of one CharTextField call so Compose can run it again: invoke takes the
 * Composer as its first argument and replays the stored state, modifier and flags.
 */
package app.compose.helpers;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CodeTextFieldWrapper implements Function2 {
    public final TextFieldState state;
    public final Modifier modifier;
    public final boolean isError;
    public final boolean isEnabled;
    public final boolean isSecure;
    /**
     * Changed-flags bitmask captured from the original call, reused on every replay.
     */
    public final int changed;

    public CodeTextFieldWrapper(TextFieldState textFieldState, Modifier modifier, boolean z, boolean z2, boolean z3, int i) {
        this.state = textFieldState;
        this.modifier = modifier;
        this.isError = z;
        this.isEnabled = z2;
        this.isSecure = z3;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed only to enforce its Integer type; its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them, so the replay
        // does not pass the original flags through unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.isEnabled;
        boolean z2 = this.isSecure;
        // Arguments must stay in CharTextField's positional order, with composer and flags last.
        CodeTextFieldKt.CharTextField(this.state, this.modifier, this.isError, z, z2, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
