/*
 * Wraps a Function0 so that a non-forced focus clear runs before it. Variant 4 is the one case
 * that also handles a missing callback, by calling focusManager.c with FocusDirection.h instead.
 * Every other variant, including the default for unknown numbers, behaves the same way.
 */
package app.ui.compose;

import androidx.compose.ui.focus.FocusDirection;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FocusClearCallback implements Function0 {
    public final int variant;
    /**
     * Invoked after focus is cleared. It must be non-null for every variant except 4.
     */
    public final Function0 callback;
    public final FocusManager focusManager;

    public FocusClearCallback(FocusManager focusManager, Function0 callback, int variant) {
        this.variant = variant;
        this.focusManager = focusManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Function0 callback = this.callback;
        FocusManager focusManager = this.focusManager;
        switch (variant) {
            // Clearing first means the callback runs only after the focused element has been
            // released. Passing false to clearFocus asks for a non-forced clear.
            case 0:
                focusManager.clearFocus(false);
                callback.invoke();
                return Unit.INSTANCE;
            case 1:
                focusManager.clearFocus(false);
                callback.invoke();
                return Unit.INSTANCE;
            case 2:
                focusManager.clearFocus(false);
                callback.invoke();
                return Unit.INSTANCE;
            case 3:
                focusManager.clearFocus(false);
                callback.invoke();
                return Unit.INSTANCE;
            case 4:
                // Without a callback, move the focus on instead of clearing it.
                if (callback != null) {
                    focusManager.clearFocus(false);
                    callback.invoke();
                } else {
                    FocusDirection.Companion.getClass();
                    focusManager.c(FocusDirection.h);
                }
                return Unit.INSTANCE;
            case 5:
                focusManager.clearFocus(false);
                callback.invoke();
                return Unit.INSTANCE;
            default:
                focusManager.clearFocus(false);
                callback.invoke();
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant to 4, the only variant that accepts a null callback, so callers without an
     * action can use this form.
     */
    public FocusClearCallback(Function0 callback, FocusManager focusManager) {
        this.variant = 4;
        this.callback = callback;
        this.focusManager = focusManager;
    }
}
