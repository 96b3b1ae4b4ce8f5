/*
 * Stores the arguments of CustomScrollableTabRowKt.scrollableTabRowWithSubcompose, including a
 * ScrollState, and replays that call with the supplied Composer. Unlike ScrollableTabRowLambda, it
 * keeps the Function3 in tabs and the Function2 in content, and it passes the Function3 second,
 * right after the selected index.
 */
package app.ui.composeLambdas4;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.composables.CustomScrollableTabRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScrollableTabRowScrollLambda implements Function2 {
    public final int changed;
    public final long containerColor;
    public final Function2 content;
    public final long contentColor;
    public final ComposableLambdaImpl divider;
    public final float edgePadding;
    public final Modifier modifier;
    /**
     * The field is final, so every replay passes the one ScrollState object captured at
     * construction.
     */
    public final ScrollState scrollState;
    public final int selectedTab;
    public final Function3 tabs;

    public ScrollableTabRowScrollLambda(int selectedTab, Function3 func, Modifier mod, long col1, long col2, float p, Function2 func2, ComposableLambdaImpl comp, ScrollState state2, int changed) {
        this.selectedTab = selectedTab;
        this.tabs = func;
        this.modifier = mod;
        this.containerColor = col1;
        this.contentColor = col2;
        this.edgePadding = p;
        this.content = func2;
        this.divider = comp;
        this.scrollState = state2;
        this.changed = changed;
    }

    /**
     * Returns Unit.INSTANCE. The Integer argument is only cast and null-checked; its value is
     * ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, captured 2 is forwarded as updateChangedFlags(3).
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl divider_param = this.divider;
        ScrollState scrollState = this.scrollState;
        // The ScrollState is forwarded after divider, just before the composer and flags.
        CustomScrollableTabRowKt.scrollableTabRowWithSubcompose(this.selectedTab, this.tabs, this.modifier, this.containerColor, this.contentColor, this.edgePadding, this.content, divider_param, scrollState, composer, i);
        return Unit.INSTANCE;
    }
}
