/*
 * Captures every argument of one IslandCardLayout call, including the content lambda and two flag
 * words, and replays that call each time invoke receives a Composer. Only the two flag words are
 * changed before the call, so the card is drawn with exactly the type, style, click handlers,
 * border, divider, collapse handler, padding and alignment given to the constructor.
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

public final class IslandCardComposable implements Function2 {
    public final Modifier modifier;
    public final IslandType type;
    public final IslandStyle style;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final BorderStroke border;
    public final IslandCardDivider divider;
    public final Function0 onCollapse;
    public final PaddingValues contentPadding;
    public final Alignment alignment;
    public final Function3 content;
    /**
     * Changed-flags word of the original call; invoke sets bit 0 before passing it on, so 8
     * becomes 9.
     */
    public final int changedFlags;
    /**
     * Second flags word, passed to IslandCardLayout as its last argument after updateChangedFlags,
     * but without bit 0 being set.
     */
    public final int defaultFlags;

    public IslandCardComposable(Modifier modifier, IslandType type, IslandStyle style, boolean enabled, Function0 onClick, Function0 onLongClick, BorderStroke border, IslandCardDivider divider, Function0 onCollapse, PaddingValues contentPadding, Alignment alignment, Function3 content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.type = type;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.border = border;
        this.divider = divider;
        this.onCollapse = onCollapse;
        this.contentPadding = contentPadding;
        this.alignment = alignment;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Unlike the changed flags, this word is not ORed with 1, so a stored 0 reaches
        // updateChangedFlags as 0.
        int updatedDefault = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        Function3 content = this.content;
        // The argument order here must track the IslandCardLayout signature; the two flag words go
        // last, changed flags first.
        IslandCardKt.IslandCardLayout(this.modifier, this.type, this.style, this.enabled, this.onClick, this.onLongClick, this.border, this.divider, this.onCollapse, this.contentPadding, this.alignment, content, composer, updatedChanged, updatedDefault);
        return Unit.INSTANCE;
    }
}
