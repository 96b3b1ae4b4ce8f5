/*
 * Holds the arguments of one clear-chip call so that Compose can run that call again. invoke takes
 * a Composer and an Integer, rebuilds the changed mask, and calls either renderClearChip or
 * renderClearFilterChip with the stored modifier, style and onClear. The constructor overload that
 * was used fixes which of the two runs. All fields are final, so every invoke repeats the same
 * call.
 */
package app.ui.composeLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle;
import com.work.app.uiCoreCompose.components.filterChip.component.BaseClearChipKt;
import com.work.app.uiCoreCompose.components.filterChip.component.BaseClearFilterChipKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClearChipLambda implements Function2 {
    // Selects the composable to restart: 0 for the clear chip, anything else for the clear filter chip.
    public final int kind;
    public final Modifier modifier;
    public final FilterChipStyle style;
    public final Function0 onClear;
    /**
     * Changed mask from the original call. invoke sets bit 0 on a copy before each restart and
     * never alters this field.
     */
    public final int changedFlags;

    /**
     * This modifier-first overload fixes kind at 1, so invoke goes to renderClearFilterChip.
     */
    public ClearChipLambda(Modifier modifier, FilterChipStyle style, Function0 onClear, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.style = style;
        this.onClear = onClear;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        int k = this.kind;
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).getClass();
        switch (k) {
            case 0:
                {
                    // Bit 0 is OR-ed in before updateChangedFlags, so a stored mask of 0 is passed
                    // as 1 and a mask of 6 as 7.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Function0 onClear1 = this.onClear;
                    BaseClearChipKt.renderClearChip(changed, composer, this.modifier, this.style, onClear1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FilterChipStyle style1 = this.style;
                    Function0 onClear1 = this.onClear;
                    BaseClearFilterChipKt.renderClearFilterChip(changed, composer, this.modifier, style1, onClear1);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This style-first overload fixes kind at 0, which routes to renderClearChip. Both
     * constructors take the same four types, so parameter order alone picks the composable.
     */
    public ClearChipLambda(FilterChipStyle style, Function0 onClear, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.style = style;
        this.onClear = onClear;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
