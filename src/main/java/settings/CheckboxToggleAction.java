/*
 * A Function0 click handler that passes the opposite of the checked state captured at construction
 * to the onCheckedChange callback and returns Unit.
 */
package settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckboxToggleAction implements Function0 {
    /**
     * Only selects a switch branch in invoke, so it has no effect on the reported value.
     */
    public final int variant;
    public final Function1 onCheckedChange;
    /**
     * Captured once, so repeated invocations keep reporting the same inverted value until a new
     * action is built with the updated state.
     */
    public final boolean checked;

    public CheckboxToggleAction(Function1 function1, boolean z, int i) {
        this.variant = i;
        this.onCheckedChange = function1;
        this.checked = z;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.onCheckedChange;
        boolean z = this.checked;
        // Every variant reports the inverted state
        switch (this.variant) {
            case 0:
                function1.invoke(Boolean.valueOf(!z));
                return Unit.INSTANCE;
            case 1:
                function1.invoke(Boolean.valueOf(!z));
                return Unit.INSTANCE;
            case 2:
                function1.invoke(Boolean.valueOf(!z));
                return Unit.INSTANCE;
            default:
                function1.invoke(Boolean.valueOf(!z));
                return Unit.INSTANCE;
        }
    }
}
