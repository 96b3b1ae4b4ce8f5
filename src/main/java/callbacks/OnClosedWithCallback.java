/*
 * Binds a one-argument callback to a fixed OnClosedWith value, giving a no-argument action that
 * can be stored and run later. Running it hands the stored value to the callback and returns Unit;
 * no other state is read or written.
 */
package callbacks;

import com.work.app.model.OnClosedWith;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnClosedWithCallback
    implements Function0<Unit> {

    /**
     * Receiver of the stored value; its wildcard lets it be a function taking OnClosedWith or any
     * supertype of it.
     */
    public final Function1<? super OnClosedWith, Unit> callback;
    /**
     * Passed as is on every call, including null if null was given.
     */
    public final OnClosedWith closedWith;
    public final int caseIndex;

    /**
     * caseIndex is the last argument but is assigned first; the order has no effect, since all
     * three fields are final and set once.
     */
    public OnClosedWithCallback(Function1<? super OnClosedWith, Unit> function1, OnClosedWith onClosedWith, int n10) {
        this.caseIndex = n10;
        this.callback = function1;
        this.closedWith = onClosedWith;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // Every branch, 0 to 17 and the default, makes the same call, so the result is the same
        // for any caseIndex, including negative values and values past 17. Each invocation calls
        // the callback once more.
        switch (caseIndex) {
            case 0:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.closedWith);
                return Unit.INSTANCE;
        }
    }
}
