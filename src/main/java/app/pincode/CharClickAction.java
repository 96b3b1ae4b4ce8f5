/*
 * Binds one character to an input callback so that a no-argument click handler can deliver it.
 * invoke boxes digit into a Character and passes it to onInput.
 */
package app.pincode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CharClickAction implements Function0 {
    public final Function1 onInput;
    public final char digit;

    public CharClickAction(Function1 onInput, char digit) {
        this.onInput = onInput;
        this.digit = digit;
    }

    @Override
    public final Object invoke() {
        Character character = digit;
        onInput.invoke(character);
        return Unit.INSTANCE;
    }
}
