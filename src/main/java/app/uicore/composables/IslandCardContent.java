/*
 * Captures every argument of one IslandCard call, so that invoke with a Composer and an Integer
 * repeats that call with the same values. This is the restart-lambda shape Compose uses. The
 * composer is the only fresh input, and the modifier, style, callbacks, border, divider, padding,
 * alignment and content are forwarded unchanged.
 */
package app.uicore.composables;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.island.IslandCardDivider;
import com.work.app.uiCoreCompose.components.island.IslandCardKt;
import com.work.app.uiCoreCompose.components.island.IslandStyle;
import com.work.app.uiCoreCompose.components.island.IslandType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class IslandCardContent implements Function2 {
    public final Modifier modifier;
    public final IslandType islandType;
    public final IslandStyle islandStyle;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    public final BorderStroke border;
    public final IslandCardDivider divider;
    public final PaddingValues contentPadding;
    public final Alignment contentAlignment;
    public final Function3 content;
    /**
     * There are two changed-flag words because this call has more parameters than one int of
     * Compose flags can describe. defaults is a bit mask of the parameters that were left at their
     * default values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public IslandCardContent(Modifier modifier, IslandType islandType, IslandStyle islandStyle, boolean enabled, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, BorderStroke border, IslandCardDivider divider, PaddingValues contentPadding, Alignment contentAlignment, Function3 content, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.islandType = islandType;
        this.islandStyle = islandStyle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.border = border;
        this.divider = divider;
        this.contentPadding = contentPadding;
        this.contentAlignment = contentAlignment;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 of the first word forces IslandCard to run again instead of being skipped.
        // updateChangedFlags adjusts the stored flags so they can be reused in this new
        // invocation.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // changed1 gets no forced bit, because bit 0 of the first word alone marks the forced run.
        // defaults is passed unchanged, so omitted parameters keep their default values on every
        // repeat.
        IslandCardKt.IslandCard(this.modifier, this.islandType, this.islandStyle, this.enabled, this.onClick, this.onLongClick, this.onDoubleClick, this.border, this.divider, this.contentPadding, this.contentAlignment, this.content, composer, changedInstance, RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
