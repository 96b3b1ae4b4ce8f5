/*
 * Adapts a ComposeCallback to a Function whose apply ignores its argument and returns the result
 * of the callback's action.
 */
package app.ui.bridge;

import java.util.function.Function;

public final class ActionInvoker implements Function {
    public final ComposeCallback callback;

    public ActionInvoker(ComposeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        return this.callback.action.invoke();
    }
}
