/*
 * Restarts one of two match rows. The String constructor sets kind 0, which leads invoke to
 * FavoriteRow with a Function0 click handler. The Match constructor sets kind 1, which leads to
 * TopMatchOutrightItem with a FlexibleCallback. content and callback are typed loosely so one
 * class can hold both argument sets, and invoke casts them back by kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.api.model.Match;
import com.work.app.ui.common.item.MatchCompactItemKt;
import com.work.app.ui.mainMatchesFlow.item.TopMatchOutrightItemKt;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MatchRowComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * A String for kind 0 and a Match for kind 1; Serializable is the type the field uses to hold
     * either.
     */
    public final Serializable content;
    public final boolean showOdds;
    public final boolean showTime;
    public final boolean highlighted;
    /**
     * Holds a Function0 for kind 0 and a FlexibleCallback for kind 1. A mismatch fails the
     * cast in invoke.
     */
    public final Object callback;
    public final int changedFlags;

    /**
     * Takes onClick before highlighted, the same order FavoriteRow expects them in.
     */
    public MatchRowComposable(Modifier modifier, String row, boolean showOdds, boolean showTime, Function0 onClick, boolean highlighted, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = row;
        this.showOdds = showOdds;
        this.showTime = showTime;
        this.callback = onClick;
        this.highlighted = highlighted;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes highlighted before callback, the order TopMatchOutrightItem expects.
     */
    public MatchRowComposable(Modifier modifier, Match match, boolean showOdds, boolean showTime, boolean highlighted, FlexibleCallback callback, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = match;
        this.showOdds = showOdds;
        this.showTime = showTime;
        this.highlighted = highlighted;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind is only set by the two constructors, so it is always 0 or 1, and the default branch
        // serves the Match constructor.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is set on the stored flags, for example 4 becomes 5, before
                // updateChangedFlags remaps them.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onClick = (Function0) this.callback;
                boolean highlighted = this.highlighted;
                MatchCompactItemKt.FavoriteRow(this.modifier, (String) this.content, this.showOdds, this.showTime, onClick, highlighted, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean highlighted = this.highlighted;
                FlexibleCallback callback = (FlexibleCallback) this.callback;
                TopMatchOutrightItemKt.TopMatchOutrightItem(this.modifier, (Match) this.content, this.showOdds, this.showTime, highlighted, callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
