/*
 * Calls h on the captured back handler with a boolean chosen by variant, then returns Unit, so it
 * fits wherever a no-argument Kotlin function is expected.
 */
package app.backhandler;

import com.arkivanov.decompose.backhandler.DefaultChildBackHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChildBackHandlerLambda implements Function0 {
    public final int variant;
    public final DefaultChildBackHandler handler;

    public ChildBackHandlerLambda(DefaultChildBackHandler handler, int variant) {
        this.variant = variant;
        this.handler = handler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Only variant 0 passes true; 1 or any other value passes false.
            case 0:
                this.handler.h(true);
                break;
            default:
                this.handler.h(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
