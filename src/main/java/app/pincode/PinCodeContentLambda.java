/*
 * Runs one DigitButton composition again, with the digit, enabled state and input callback
 * captured at construction and an adjusted changed mask.
 */
package app.pincode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.qlFlow.component.PinCodeComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PinCodeContentLambda implements Function2 {
    public final char digit;
    public final boolean enabled;
    public final Function1 onInput;
    public final int flags;

    public PinCodeContentLambda(char digit, boolean enabled, Function1 onInput, int flags) {
        this.digit = digit;
        this.enabled = enabled;
        this.onInput = onInput;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument must be an Integer. Null or another type throws before DigitButton
        // runs.
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 is set so the call is treated as forced. For example, flags 0 becomes 1 before
        // updateChangedFlags normalises it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean enabledValue = enabled;
        Function1 onInputValue = this.onInput;
        PinCodeComponentKt.DigitButton(this.digit, enabledValue, onInputValue, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
