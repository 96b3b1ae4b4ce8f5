/*
 * Calls one of four appearance settings section composables with the modifier, view state and
 * action callback captured at construction. The untyped invoke unboxes the flags argument and
 * passes it to the typed invoke. The typed invoke picks the section by variant and passes the
 * captured changed mask with bit 0 set.
 */
package app.appearance.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsContentKt;
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppearanceSettingsLambda implements Function2 {
    // selects which settings section is restarted
    public final int variant;
    public final Modifier $modifier;
    public final AppearanceSettingsViewState $state;
    public final Function1 $onAction;
    public final int $$changed;

    public AppearanceSettingsLambda(Modifier modifier, AppearanceSettingsViewState state, Function1 onAction, int changed, int variant) {
        this.variant = variant;
        this.$modifier = modifier;
        this.$state = state;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object flags) {
        // A flags argument that is not a Number makes this cast throw ClassCastException before
        // any section is called.
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Variants 0, 1 and 2 pick the match view, appearance and display sections; any other
        // value, such as 3 or -1, falls through to the options section.
        switch (this.variant) {
            case 0:
                // ORing in 1 sets bit 0 of the captured mask, so a stored 6 reaches
                // updateChangedFlags as 7 and a stored 7 stays 7.
                AppearanceSettingsContentKt.MatchViewSection(this.$modifier, this.$state, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 1:
                AppearanceSettingsContentKt.AppearanceSection(this.$modifier, this.$state, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 2:
                AppearanceSettingsContentKt.DisplaySection(this.$modifier, this.$state, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                AppearanceSettingsContentKt.OptionsSection(this.$modifier, this.$state, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
