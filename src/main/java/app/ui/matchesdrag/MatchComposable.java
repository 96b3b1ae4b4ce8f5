/*
 * A two-argument composable lambda that renders one match button, taking its first argument as the
 * Composer and ignoring the second. The constructor used fixes id, and id picks showAllButton (0)
 * or CountButton (1). Both buttons receive the same modifier, match, events and flags.
 */
package app.ui.matchesdrag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.api.model.Match;
import com.work.app.ui.common.MatchStakesComponentKt;
import com.work.app.ui.common.event.MatchEvents;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MatchComposable implements Function2<Object, Object, Object> {
    public final int id;
    public final Modifier modifier;
    public final Match match;
    public final int defaultFlags;
    public final MatchEvents matchEvents;
    public final int changedFlags;

    /**
     * Sets id 0. It differs from the other constructor only in taking the int before MatchEvents,
     * so argument order alone picks the button.
     */
    public MatchComposable(Modifier modifier, Match match, int i, MatchEvents matchEvents, int i2) {
        this.id = 0;
        this.modifier = modifier;
        this.match = match;
        this.defaultFlags = i;
        this.matchEvents = matchEvents;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.id;
        int i2 = this.defaultFlags;
        int i3 = this.changedFlags;
        MatchEvents matchEvents = this.matchEvents;
        Modifier modifier = this.modifier;
        switch (i) {
            case 0:
                // The lowest bit is ORed into changedFlags before updateChangedFlags is applied,
                // so 6 is passed on as 7.
                TopMatchItemKt.showAllButton(i2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), composer, modifier, this.match, matchEvents);
                break;
            // Only the two constructors set id, to 0 or 1, so this branch runs only for id 1.
            default:
                MatchStakesComponentKt.CountButton(i2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), composer, modifier, this.match, matchEvents);
                break;
        }
        return Unit.INSTANCE;
    }

    public MatchComposable(Modifier modifier, Match match, MatchEvents matchEvents, int i, int i2) {
        this.id = 1;
        this.modifier = modifier;
        this.match = match;
        this.matchEvents = matchEvents;
        this.defaultFlags = i;
        this.changedFlags = i2;
    }
}
