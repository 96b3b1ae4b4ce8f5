/*
 * Defers a click: invoke hands the stored FlexibleCallback to the stored onClick function and
 * returns Unit, whatever onClick returns.
 */
package app.uicore.composables;

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlexibleCallbackAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final FlexibleCallback callback;

    public FlexibleCallbackAction(Function1 onClick, FlexibleCallback callback, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All three branches make the same call, so kind changes nothing; onClick must accept the
        // callback as its argument, and a null onClick throws NullPointerException.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.callback);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.callback);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.callback);
                return Unit.INSTANCE;
        }
    }
}
