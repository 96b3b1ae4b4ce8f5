/*
 * A no-argument click handler that reports a click on a match to MatchEvents with source
 * ALL_OUTCOMES and returns Unit. The id only decides whether a null events object is tolerated.
 */
package app.ui.matchesdrag;

import com.work.api.model.Match;
import com.work.app.report.event.ClickMatchEvent;
import com.work.app.ui.common.event.MatchEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OutcomesClickAction implements Function0<Object> {
    public final int id;
    public final MatchEvents matchEvents;
    public final Match match;

    public OutcomesClickAction(MatchEvents matchEvents, Match match, int i) {
        this.id = i;
        this.matchEvents = matchEvents;
        this.match = match;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                MatchEvents matchEvents = this.matchEvents;
                if (matchEvents != null) {
                    ClickMatchEvent.From from = ClickMatchEvent.From.ALL_OUTCOMES;
                    matchEvents.onMatchClick(this.match, from);
                    return unit;
                }
                return unit;
            // Unlike id 0, this branch has no null check, so matchEvents must be non-null for this
            // id or the call throws NullPointerException.
            default:
                ClickMatchEvent.From from2 = ClickMatchEvent.From.ALL_OUTCOMES;
                this.matchEvents.onMatchClick(this.match, from2);
                return unit;
        }
    }
}
