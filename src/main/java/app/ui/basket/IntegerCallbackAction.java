/*
 * Binds an int to a one-argument callback, turning it into a no-argument action; invoke() boxes
 * the stored value with Integer.valueOf, passes it to the callback, then returns Unit.
 */
package app.ui.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAction implements Function0 {
    // Distinguishes the call sites; both branches pass the value to the callback.
    public final int kind;
    public final Function1 callback;
    public final int value;

    /**
     * The value comes first and kind second; for example (3, 0, f) makes invoke() call f with 3.
     */
    public IntegerCallbackAction(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.callback = function1;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        int i2 = this.value;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                Integer valueOf = Integer.valueOf(i2);
                function1.invoke(valueOf);
                return Unit.INSTANCE;
            default:
                Integer valueOf2 = Integer.valueOf(i2);
                function1.invoke(valueOf2);
                return Unit.INSTANCE;
        }
    }
}
