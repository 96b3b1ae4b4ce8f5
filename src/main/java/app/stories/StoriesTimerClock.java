/*
 * Uses one MutableLongState as a wall-clock anchor. Kind 0 passes the current
 * System.currentTimeMillis() to its y method, and any other kind returns the current time minus
 * the value from its b method, boxed as a Long.
 */
package app.stories;

import androidx.compose.runtime.MutableLongState;

import com.work.app.ui.storiesFlow.StoriesContentKt;
import com.work.app.ui.storiesFlow.StoriesContentKt$storiesTimerContext$1;
import com.work.app.util.HelpFunctionsJVMKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

public final class StoriesTimerClock implements Function0 {
    public final int kind;
    public final MutableLongState playState;

    public StoriesTimerClock(MutableLongState mutableLongState, int kind) {
        this.kind = kind;
        this.playState = mutableLongState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableLongState mutableLongState = this.playState;
        switch (this.kind) {
            case 0:
                {
                    Regex regex = HelpFunctionsJVMKt.passwordRegex;
                    long currentTimeMillis = System.currentTimeMillis();
                    StoriesContentKt$storiesTimerContext$1 timerContext = StoriesContentKt.storiesTimerContext;
                    mutableLongState.y(currentTimeMillis);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Regex regex = HelpFunctionsJVMKt.passwordRegex;
                    long currentTimeMillis = System.currentTimeMillis();
                    StoriesContentKt$storiesTimerContext$1 timerContext = StoriesContentKt.storiesTimerContext;
                    // Example: if b() returns 10000 and the clock reads 13500, the result is 3500.
                    // The subtraction is on longs, so a b() value later than now gives a negative
                    // result.
                    return Long.valueOf(currentTimeMillis - mutableLongState.b());
                }
        }
    }
}
