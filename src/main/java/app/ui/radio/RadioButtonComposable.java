/*
 * Renders a radio button from values captured earlier. invoke() receives a Composer and an
 * Integer. It calls BaseRadioButton with the stored modifier, selection, click handler, enabled
 * flag, both colors and the interaction source. It also passes recomputed change flags, so the
 * button can be drawn again from the same captured state.
 */
package app.ui.radio;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.appearanceCard.component.BaseRadioButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RadioButtonComposable implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    public final Function0 onClick;
    public final boolean enabled;
    public final long activeColor;
    public final long inactiveColor;
    public final MutableInteractionSource interactionSource;
    public final int changed;

    public RadioButtonComposable(Modifier modifier, boolean selected, Function0 onClick, boolean enabled, long activeColor, long inactiveColor, MutableInteractionSource interactionSource, int changed) {
        this.modifier = modifier;
        this.selected = selected;
        this.onClick = onClick;
        this.enabled = enabled;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.interactionSource = interactionSource;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws. The following getClass call
        // on the second argument throws if that argument is null.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the stored flags before updateChangedFlags processes them. For
        // example, a changed of 6 becomes 7 before being passed on.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BaseRadioButtonKt.BaseRadioButton(this.modifier, this.selected, this.onClick, this.enabled, this.activeColor, this.inactiveColor, this.interactionSource, composer, flags);
        return Unit.INSTANCE;
    }
}
