/*
 * Stores the arguments for one of four calls that take a Composer, and replays that call when
 * invoked as a Function2 with a Composer and a flags value. Each constructor fixes mode and
 * spreads its arguments over the shared slots value, secondary, tertiary, extra, trailing and
 * onClick. invoke switches on mode, casts those slots back to the types that constructor stored,
 * and forwards them to the matching target along with the captured modifier, enabled flag and
 * recomputed flags. A slot's meaning depends on mode, so a constructor and its invoke branch must
 * be changed together.
 */
package app.ui.composeLambdas4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import com.work.app.model.StakeModel;
import com.work.app.ui.matchFlow.composables.FullScreenStakesViewKt;

import dev.chrisbanes.haze.HazeState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every field is final and set once by a constructor, so repeated invoke calls replay the same
 * captured arguments.
 */
public final class ComposableWrapperLambda implements Function2 {
    /**
     * These are the flags captured at construction. invoke derives the flags it forwards from this
     * field, never from the value of its own second argument.
     */
    public final int changed;
    public final boolean enabled;
    public final Object extra;
    /**
     * Selects the invoke branch: 0 goes to FullScreenStakeItem, 1 to CardKt.d, 2 to CheckboxKt.c,
     * and 3 to DatePickerKt.b through the default branch.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * Holds a Function0 click handler in modes 0, 1 and 2 but the title Function2 in mode 3, so it
     * is typed as the common Function supertype.
     */
    public final Function onClick;
    public final Object secondary;
    public final Object tertiary;
    /**
     * value, secondary, tertiary, extra and trailing are untyped slots whose types vary by mode.
     * For example, trailing holds the content lambda in mode 1, the Function1 in mode 0, the
     * MutableInteractionSource in mode 2 and the FocusRequester in mode 3.
     */
    public final Object value;
    public final Object trailing;

    /**
     * Mode 1 layout: shape goes to value, colors to secondary, elevation to tertiary, the
     * interaction source to extra and content to trailing. invoke case 1 reads them back in that
     * order.
     */
    public ComposableWrapperLambda(Function0 click, Modifier mod, boolean enabled, Shape shape, CardColors cardColors, CardElevation elevation, MutableInteractionSource src, ComposableLambdaImpl content, int changed) {
        this.mode = 1;
        this.onClick = click;
        this.modifier = mod;
        this.enabled = enabled;
        this.value = shape;
        this.secondary = cardColors;
        this.tertiary = elevation;
        this.extra = src;
        this.trailing = content;
        this.changed = changed;
    }

    /**
     * Mode 0 layout: onClose goes to extra and onStakeSelected to trailing, the reverse of their
     * parameter order. Case 0 unpacks them to match.
     */
    public ComposableWrapperLambda(Modifier mod, boolean enabled, String text, HazeState hazeState, StakeModel stake, Function0 click, Function1 onStakeSelected, Function0 onClose, int changed) {
        this.mode = 0;
        this.modifier = mod;
        this.enabled = enabled;
        this.value = text;
        this.secondary = hazeState;
        this.tertiary = stake;
        this.onClick = click;
        this.trailing = onStakeSelected;
        this.extra = onClose;
        this.changed = changed;
    }

    /**
     * Mode 3 layout: both Function2 arguments are kept, title in onClick and headline in extra,
     * and the FocusRequester goes to trailing.
     */
    public ComposableWrapperLambda(DatePickerState state, Modifier mod, DatePickerFormatter formatter, DatePickerColors pickerColors, Function2 title, Function2 headline, boolean enabled, FocusRequester requester, int changed) {
        this.mode = 3;
        this.value = state;
        this.modifier = mod;
        this.secondary = formatter;
        this.tertiary = pickerColors;
        this.onClick = title;
        this.extra = headline;
        this.enabled = enabled;
        this.trailing = requester;
        this.changed = changed;
    }

    /**
     * Mode 2 layout: the two strokes fill secondary and tertiary in parameter order, while colors
     * and the interaction source go to extra and trailing.
     */
    public ComposableWrapperLambda(ToggleableState state, Function0 click, Stroke checkStroke, Stroke outlineStroke, Modifier mod, boolean enabled, CheckboxColors checkboxColors, MutableInteractionSource src, int changed) {
        this.mode = 2;
        this.value = state;
        this.onClick = click;
        this.secondary = checkStroke;
        this.tertiary = outlineStroke;
        this.modifier = mod;
        this.enabled = enabled;
        this.extra = checkboxColors;
        this.trailing = src;
        this.changed = changed;
    }

    /**
     * Returns Unit.INSTANCE in every branch, so the result carries no data.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        switch (mode) {
            case 0: {
                // The second argument is only cast to Integer and dereferenced by getClass. A null
                // or non-Integer value throws before the target runs, and its number is never
                // used.
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // ORs 1 into the captured flags before updateChangedFlags; for example, captured 6
                // becomes updateChangedFlags(7). That result is the only flags value the target
                // receives.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String value_string = (String) this.value;
                Function1 func = (Function1) this.trailing;
                Function0 btn = (Function0) this.extra;
                // trailing (func) is passed before extra (btn), which undoes the swapped storage
                // order used by the mode 0 constructor.
                FullScreenStakesViewKt.FullScreenStakeItem(this.modifier, this.enabled, value_string, (HazeState) this.secondary, (StakeModel) this.tertiary, (Function0) this.onClick, func, btn, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl btn_colors = (ComposableLambdaImpl) this.trailing;
                // These casts only succeed on the slot layout written by the mode 1 constructor.
                // Filling the slots in another layout would throw ClassCastException here.
                CardKt.d((Function0) this.onClick, this.modifier, this.enabled, (Shape) this.value, (CardColors) this.secondary, (CardElevation) this.tertiary, (MutableInteractionSource) this.extra, btn_colors, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ToggleableState state = (ToggleableState) this.value;
                Stroke stroke1 = (Stroke) this.secondary;
                Stroke stroke2 = (Stroke) this.tertiary;
                CheckboxColors colors = (CheckboxColors) this.extra;
                MutableInteractionSource src = (MutableInteractionSource) this.trailing;
                // Passes state and onClick, then both strokes, before modifier and enabled,
                // mirroring the mode 2 constructor's parameter order.
                CheckboxKt.c(state, (Function0) this.onClick, stroke1, stroke2, this.modifier, this.enabled, colors, src, composer, changed);
                return Unit.INSTANCE;
            }
            // Only mode 3 reaches this branch, because the constructors set mode to 0 through 3
            // only.
            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DatePickerState state_state = (DatePickerState) this.value;
                // The captured enabled flag is forwarded right after the headline slot, the
                // position it had in the mode 3 constructor.
                boolean date_format = this.enabled;
                FocusRequester requester = (FocusRequester) this.trailing;
                DatePickerKt.b(state_state, this.modifier, (DatePickerFormatter) this.secondary, (DatePickerColors) this.tertiary, (Function2) this.onClick, (Function2) this.extra, date_format, requester, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
