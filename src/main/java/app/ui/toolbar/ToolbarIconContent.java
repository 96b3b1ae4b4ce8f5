/*
 * Compose restart lambda that, when called with a Composer and an Integer, redraws ToolbarIcon
 * with the nine values captured at construction, in the same order, with the Composer inserted
 * before the flags.
 */
package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.toolbar.ToolbarIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarIconContent implements Function2 {
    public final Modifier modifier;
    public final Modifier iconModifier;
    public final long color;
    public final int size;
    public final Function0 onClick;
    public final float alpha;
    public final String contentDescription;
    /**
     * ORed with 1 before updateChangedFlags on every invoke, so a captured 2 becomes
     * updateChangedFlags(3); defaults, by contrast, is passed unchanged.
     */
    public final int changed;
    public final int defaults;

    public ToolbarIconContent(Modifier modifier, Modifier iconModifier, long color, int size, Function0 onClick, float alpha, String contentDescription, int changed, int defaults) {
        this.modifier = modifier;
        this.iconModifier = iconModifier;
        this.color = color;
        this.size = size;
        this.onClick = onClick;
        this.alpha = alpha;
        this.contentDescription = contentDescription;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only unboxed, so a null one throws NullPointerException; its
        // value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ToolbarIconKt.ToolbarIcon(this.modifier, this.iconModifier, this.color, this.size, this.onClick, this.alpha, this.contentDescription, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
