/*
 * Click handler for a compact match item, working the same way as the classic one. The item-first
 * constructor makes invoke report a MATCH_NAME click for the current match and return Unit. The
 * contract-first constructor makes it toggle the match's favourite state and return the contract's
 * result. The Match is read from itemData each time invoke runs.
 */
package app.ui;

import com.work.api.model.Match;
import com.work.app.report.event.ClickMatchEvent;
import com.work.app.ui.common.MatchItemContract;
import com.work.app.ui.common.item.MatchCompactItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MatchCompactClickAction implements Function0 {
    public final int kind;
    public final MatchItemContract contract;
    public final MatchCompactItem item;

    public MatchCompactClickAction(MatchCompactItem item, MatchItemContract contract) {
        this.kind = 0;
        this.item = item;
        this.contract = contract;
    }

    public MatchCompactClickAction(MatchItemContract contract, MatchCompactItem item) {
        this.kind = 1;
        this.contract = contract;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ClickMatchEvent.From from = ClickMatchEvent.From.MATCH_NAME;
                Match match = this.item.itemData.match;
                this.contract.onMatchClick(match, from);
                return Unit.INSTANCE;
            }
            default: {
                Match match = this.item.itemData.match;
                return this.contract.onFavouriteToggled(match);
            }
        }
    }
}
