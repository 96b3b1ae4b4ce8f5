/*
 * Restarts one of two match-row composables that share a seventeen-argument signature: kind 0
 * calls MatchClassicItem and any other kind calls MatchTopRow. The class captures thirteen display
 * values, an onClick callback and two change-flag words. invoke passes them on unchanged in the
 * same order. Only the low flag word gets bit 0 set, and both words go through updateChangedFlags.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.common.item.MatchClassicItemKt;
import com.work.app.ui.common.item.MatchModernItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MatchItemComposable implements Function2 {
    public final int kind;
    public final long key;
    public final boolean showBadge;
    public final boolean showOdds;
    public final boolean showTime;
    public final boolean showStatus;
    public final Modifier modifier;
    public final String title;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean highlighted;
    public final boolean bordered;
    public final boolean clickable;
    public final boolean loading;
    public final Function0 onClick;
    /**
     * Change flags for the leading parameters; this is the word that carries the force bit, so
     * invoke sets bit 0 here.
     */
    public final int changedLow;
    /**
     * Change flags for the parameters that do not fit in the low word; remapped on restart but
     * never given bit 0.
     */
    public final int changedHigh;

    public MatchItemComposable(long key, boolean showBadge, boolean showOdds, boolean showTime, boolean showStatus, Modifier modifier, String title, boolean enabled, boolean expanded, boolean highlighted, boolean bordered, boolean clickable, boolean loading, Function0 onClick, int changedLow, int changedHigh, int kind) {
        this.kind = kind;
        this.key = key;
        this.showBadge = showBadge;
        this.showOdds = showOdds;
        this.showTime = showTime;
        this.showStatus = showStatus;
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.expanded = expanded;
        this.highlighted = highlighted;
        this.bordered = bordered;
        this.clickable = clickable;
        this.loading = loading;
        this.onClick = onClick;
        this.changedLow = changedLow;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // Kind 0 selects MatchClassicItem; every other value, not only 1, selects MatchTopRow.
        switch (kind) {
            case 0: {
                ((Integer) changedArg).getClass();
                // For example, a changedLow of 4 becomes 5 before remapping, while a changedHigh
                // of 4 is remapped as is.
                int updatedLow = RecomposeScopeImplKt.updateChangedFlags(this.changedLow | 1);
                int updatedHigh = RecomposeScopeImplKt.updateChangedFlags(this.changedHigh);
                boolean loading = this.loading;
                Function0 onClick = this.onClick;
                MatchClassicItemKt.MatchClassicItem(this.key, this.showBadge, this.showOdds, this.showTime, this.showStatus, this.modifier, this.title, this.enabled, this.expanded, this.highlighted, this.bordered, this.clickable, loading, onClick, composer, updatedLow, updatedHigh);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) changedArg).getClass();
                int updatedLow = RecomposeScopeImplKt.updateChangedFlags(this.changedLow | 1);
                int updatedHigh = RecomposeScopeImplKt.updateChangedFlags(this.changedHigh);
                boolean loading = this.loading;
                Function0 onClick = this.onClick;
                MatchModernItemKt.MatchTopRow(this.key, this.showBadge, this.showOdds, this.showTime, this.showStatus, this.modifier, this.title, this.enabled, this.expanded, this.highlighted, this.bordered, this.clickable, loading, onClick, composer, updatedLow, updatedHigh);
                return Unit.INSTANCE;
            }
        }
    }
}
