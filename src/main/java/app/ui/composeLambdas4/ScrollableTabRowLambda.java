/*
 * Stores the arguments of CustomScrollableTabRowKt.scrollableTabRow and replays that call with the
 * supplied Composer, returning Unit. The forwarded flags come from the captured changed value with
 * 1 ORed in, not from the invoke argument.
 */
package app.ui.composeLambdas4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.composables.CustomScrollableTabRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScrollableTabRowLambda implements Function2 {
    public final int changed;
    /**
     * Both colors are held as raw long values and passed through unchanged.
     */
    public final long containerColor;
    public final Function3 content;
    public final long contentColor;
    public final ComposableLambdaImpl divider;
    public final float edgePadding;
    public final Modifier modifier;
    public final int selectedTab;
    /**
     * content holds the Function3 and tabs the Function2. They are forwarded content first, then
     * tabs, matching the constructor's func and func2 order.
     */
    public final Function2 tabs;

    public ScrollableTabRowLambda(int selectedTab, Modifier mod, long col1, long col2, float p, Function3 func, Function2 func2, ComposableLambdaImpl comp, int changed) {
        this.selectedTab = selectedTab;
        this.modifier = mod;
        this.containerColor = col1;
        this.contentColor = col2;
        this.edgePadding = p;
        this.content = func;
        this.tabs = func2;
        this.divider = comp;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, captured 8 is forwarded as updateChangedFlags(9).
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl divider_param = this.divider;
        CustomScrollableTabRowKt.scrollableTabRow(this.selectedTab, this.modifier, this.containerColor, this.contentColor, this.edgePadding, this.content, this.tabs, divider_param, composer, i);
        return Unit.INSTANCE;
    }
}
