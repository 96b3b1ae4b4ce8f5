/*
 * Replays one renderFilterChipLoad call with a stored modifier, icon size and style, as a callback
 * that takes a Composer and an Integer.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle;
import com.work.app.uiCoreCompose.components.filterChip.component.BaseFilterChipLoadKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterChipLoadLambda implements Function2 {
    public final Modifier modifier;
    public final float iconSize;
    public final FilterChipStyle style;
    public final int changed;
    public final int changed2;

    public FilterChipLoadLambda(Modifier modifier, float iconSize, FilterChipStyle style, int changed, int changed2) {
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.style = style;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Only the first mask gets bit 0 and passes through updateChangedFlags. changed2 is
        // forwarded unchanged, and both come from the original call.
        int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FilterChipStyle style = this.style;
        int changed2Value = this.changed2;
        BaseFilterChipLoadKt.renderFilterChipLoad(this.modifier, this.iconSize, style, composer, changedValue, changed2Value);
        return Unit.INSTANCE;
    }
}
