/*
 * A no-argument click handler for a top match item, built in one of two modes depending on
 * constructor argument order. Mode 0 reports a click on the match name to MatchEvents and returns
 * Unit. Mode 1 passes a favourite click to FavouritesEvents and returns a Boolean saying whether
 * the click was consumed. Both modes find their listener by testing the shared FlexibleCallback
 * against an interface, and they make no call when it does not match.
 */
package app.ui.matchesdrag;

import com.work.app.report.event.ClickMatchEvent;
import com.work.app.ui.common.event.MatchEvents;
import com.work.app.ui.mainMatchesFlow.contract.TopMatchItemContract;
import com.work.app.ui.mainMatchesFlow.event.FavouritesEvents;
import com.work.app.ui.mainMatchesFlow.item.TopMatchItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopMatchClickAction implements Function0<Object> {
    public final int id;
    public final FlexibleCallback callback;
    public final TopMatchItem item;

    /**
     * Passing the item first sets id 1 (favourite path); passing the callback first, in the
     * constructor below, sets id 0 (match-name click).
     */
    public TopMatchClickAction(TopMatchItem item, FlexibleCallback callback) {
        this.id = 1;
        this.item = item;
        this.callback = callback;
    }

    public TopMatchClickAction(FlexibleCallback callback, TopMatchItem item) {
        this.id = 0;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MatchEvents matchEvents = null;
        switch (this.id) {
            case 0:
                FlexibleCallback callback = this.callback;
                if (callback instanceof TopMatchItemContract) {
                    matchEvents = (TopMatchItemContract) callback;
                }
                if (matchEvents != null) {
                    matchEvents.onMatchClick(this.item.topMatchUIModel.getMatch(), ClickMatchEvent.From.MATCH_NAME);
                }
                return unit;
            default:
                TopMatchItem topMatchItem = this.item;
                boolean handled;
                // When the item is revealed, the click is left unhandled and false is returned
                // without calling any listener.
                if (TopMatchItem.isRevealed(topMatchItem)) {
                    handled = false;
                } else {
                    FlexibleCallback callback2 = this.callback;
                    FavouritesEvents favouritesEvents = null;
                    if (callback2 instanceof FavouritesEvents) {
                        favouritesEvents = (FavouritesEvents) callback2;
                    }
                    if (favouritesEvents != null) {
                        favouritesEvents.onFavouriteClick(topMatchItem.topMatchUIModel.getMatch());
                    }
                    // true is returned even when the callback is not FavouritesEvents and no call
                    // was made.
                    handled = true;
                }
                return Boolean.valueOf(handled);
        }
    }
}
