/*
 * Replays one SwipeToRefreshScaffold call when invoked with a Composer. It passes the stored
 * modifier, refresh indicator, refresh callback, enabled flag, window insets, background color and
 * content lambda, and recomputes the change flags on each call.
 */
package app.compose.widgets;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwipeToRefreshLambda implements Function2 {
    public final Modifier modifier;
    public final Function2 indicator;
    public final Function0 onRefresh;
    public final boolean enabled;
    public final WindowInsets insets;
    public final long backgroundColor;
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public SwipeToRefreshLambda(Modifier modifier, Function2 indicator, Function0 onRefresh, boolean enabled,
            WindowInsets insets, long backgroundColor, ComposableLambdaImpl content, int changedFlags) {
        this.modifier = modifier;
        this.indicator = indicator;
        this.onRefresh = onRefresh;
        this.enabled = enabled;
        this.insets = insets;
        this.backgroundColor = backgroundColor;
        // The content is kept as one ComposableLambdaImpl, so the scaffold receives the same
        // lambda instance every time this object is invoked.
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Bit 0 is set before updateChangedFlags so the scaffold runs rather than skips; for
        // example, stored flags 0 become 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        // The Composer and the single flag word follow the regular arguments, and backgroundColor
        // stays a packed long.
        SwipeToRefreshScaffoldKt.SwipeToRefreshScaffold(this.modifier, indicator, onRefresh, enabled, insets,
                backgroundColor, content, composer, changed);
        return Unit.INSTANCE;
    }
}
