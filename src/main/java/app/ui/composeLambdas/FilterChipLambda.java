/*
 * Captures every argument of one filter chip render so that Compose can restart it. invoke casts
 * its first argument to Composer and checks that the second is a non-null Integer. It then replays
 * renderFilterChip with the stored label, subtitle, style, selection and enabled state, icon
 * resources and both click callbacks. The fields are final, so each restart renders with the
 * values fixed at construction.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle;
import com.work.app.uiCoreCompose.components.filterChip.component.BaseFilterChipKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterChipLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final FilterChipStyle style;
    public final Function0 onClick;
    public final String subtitle;
    public final boolean selected;
    public final boolean enabled;
    public final Integer leadingIconRes;
    public final Integer trailingIconRes;
    public final Function0 onTrailingIconClick;
    /**
     * First of the two masks from the original call. Only this one is altered before it is passed
     * on.
     */
    public final int changed;
    public final int changed2;

    public FilterChipLambda(Modifier modifier, String label, FilterChipStyle style, Function0 onClick, String subtitle, boolean selected, boolean enabled, Integer leadingIconRes, Integer trailingIconRes, Function0 onTrailingIconClick, int changed, int changed2) {
        this.modifier = modifier;
        this.label = label;
        this.style = style;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.selected = selected;
        this.enabled = enabled;
        this.leadingIconRes = leadingIconRes;
        this.trailingIconRes = trailingIconRes;
        this.onTrailingIconClick = onTrailingIconClick;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        // Bit 0 is set and the result goes through updateChangedFlags, so a stored 4 becomes 5
        // before that call. changed2 is handed on exactly as stored.
        int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onTrailingIconClick1 = this.onTrailingIconClick;
        int changed2Value = this.changed2;
        BaseFilterChipKt.renderFilterChip(this.modifier, this.label, this.style, this.onClick, this.subtitle, this.selected, this.enabled, this.leadingIconRes, this.trailingIconRes, onTrailingIconClick1, composer, changedValue, changed2Value);
        return Unit.INSTANCE;
    }
}
