/*
 * Wraps one of two calls as a Function2 taking a Composer and flags. Mode 0 forwards to
 * FullScreenStakesViewKt.FullScreenStakesView with a BoxWithConstraintsScope receiver, and mode 1
 * forwards to NavigationBarKt.b with a RowScope receiver. Each constructor stores its arguments in
 * shared slots whose types differ by mode, and invoke casts them back in the order that
 * constructor used. The forwarded flags come from the captured changed value, not from the invoke
 * argument.
 */
package app.ui.composeLambdas4;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.NavigationBarItemColors;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.ui.matchFlow.composables.FullScreenStakesViewKt;

import dev.chrisbanes.haze.HazeState;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationContentLambda implements Function2 {
    public final int changed;
    /**
     * Holds a List in mode 0 and a NavigationBarItemColors in mode 1.
     */
    public final Object colors;
    /**
     * Holds a Function0 in mode 0 and a Function2 in mode 1, so it is typed as the common Function
     * supertype.
     */
    public final Function content;
    public final boolean enabled;
    public final Object icon;
    /**
     * In mode 0 this slot carries a Function1. Only mode 1 stores a MutableInteractionSource here.
     */
    public final Object interactionSource;
    public final boolean label;
    public final int mode;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Object scope;
    public final boolean selected;

    /**
     * Mode 0 layout: the HazeState goes into icon and the trailing Function1 into
     * interactionSource. Case 0 reads them back from those slots.
     */
    public NavigationContentLambda(BoxWithConstraintsScope row, boolean selected, boolean enabled, HazeState icon_value, Function0 click, List colors_list, boolean label, Function0 content, Function1 func, Modifier mod, int changed) {
        this.mode = 0;
        this.scope = row;
        this.selected = selected;
        this.enabled = enabled;
        this.icon = icon_value;
        this.onClick = click;
        this.colors = colors_list;
        this.label = label;
        this.content = content;
        this.interactionSource = func;
        this.modifier = mod;
        this.changed = changed;
    }

    /**
     * Mode 1 layout: the icon composable goes to icon and the Function2 to content. invoke passes
     * content right after enabled.
     */
    public NavigationContentLambda(RowScope row, boolean selected, Function0 click, ComposableLambdaImpl icon_comp, Modifier mod, boolean enabled, Function2 func, boolean label, NavigationBarItemColors colors_colors, MutableInteractionSource src, int changed) {
        this.mode = 1;
        this.scope = row;
        this.selected = selected;
        this.onClick = click;
        this.icon = icon_comp;
        this.modifier = mod;
        this.enabled = enabled;
        this.content = func;
        this.label = label;
        this.colors = colors_colors;
        this.interactionSource = src;
        this.changed = changed;
    }

    /**
     * Every branch returns Unit.INSTANCE. The incoming Integer is only cast and dereferenced, so a
     * null value throws NullPointerException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        switch (mode) {
            case 0: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // For example, captured changed 0 is forwarded as updateChangedFlags(1).
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object obj = this.colors;
                Function1 func = (Function1) this.interactionSource;
                Modifier mod = this.modifier;
                // The scope cast requires this instance to have been built by the
                // BoxWithConstraintsScope constructor. The List cast does not check element types.
                FullScreenStakesViewKt.FullScreenStakesView((BoxWithConstraintsScope) this.scope, this.selected, this.enabled, (HazeState) this.icon, this.onClick, (List) obj, this.label, (Function0) this.content, func, mod, composer, changed);
                return Unit.INSTANCE;
            }
            // Any mode other than 0 lands here, and only the second constructor sets another mode,
            // namely 1.
            default: {
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl comp = (ComposableLambdaImpl) this.icon;
                NavigationBarItemColors colors_val = (NavigationBarItemColors) this.colors;
                MutableInteractionSource src = (MutableInteractionSource) this.interactionSource;
                NavigationBarKt.b((RowScope) this.scope, this.selected, this.onClick, comp, this.modifier, this.enabled, (Function2) this.content, this.label, colors_val, src, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
