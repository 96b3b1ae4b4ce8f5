/*
 * Wraps a ScrollState as a no-argument callback that returns a Boolean built from f.a() and b().
 */
package app.ui.dialogActions;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollBoundsCheck implements Function0 {
    // Chooses which of the bundled lambda bodies this instance runs.
    public final int kind;
    public final ScrollState scrollState;

    public ScrollBoundsCheck(ScrollState scrollState, int i) {
        this.kind = i;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        // Every branch computes the same value, so kind never affects the result.
        switch (this.kind) {
            case 0:
                ScrollState scrollState = this.scrollState;
                // False only when both f.a() and b() are true; f.a() true with b() false gives
                // true.
                return Boolean.valueOf(!scrollState.f.a() || !scrollState.b());
            case 1:
                ScrollState scrollState2 = this.scrollState;
                return Boolean.valueOf(!scrollState2.f.a() || !scrollState2.b());
            default:
                ScrollState scrollState3 = this.scrollState;
                return Boolean.valueOf(!scrollState3.f.a() || !scrollState3.b());
        }
    }
}
