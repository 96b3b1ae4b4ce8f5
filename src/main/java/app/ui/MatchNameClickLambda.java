/*
 * Wraps one click action on a modern match item as a no-argument function. The order of the
 * constructor arguments decides whether it reports a match-name click or toggles the favourite
 * state. Both actions read the match from item.data.match when invoked.
 */
package app.ui;

import com.work.app.report.event.ClickMatchEvent;
import com.work.app.ui.common.MatchItemContract;
import com.work.app.ui.common.item.MatchModernItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action for a modern match item; {@link #kind} selects the match-name click (0) or the favourite toggle (1).
 */
public final class MatchNameClickLambda implements Function0 {
    public final int kind;
    public final MatchItemContract contract;
    public final MatchModernItem item;

    /**
     * Passing the contract first gives kind 1, the favourite toggle.
     */
    public MatchNameClickLambda(MatchItemContract matchItemContract, MatchModernItem matchModernItem) {
        this.kind = 1;
        this.contract = matchItemContract;
        this.item = matchModernItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MatchItemContract contract = this.contract;
        MatchModernItem item = this.item;
        switch (i) {
            case 0:
                contract.onMatchClick(item.data.match, ClickMatchEvent.From.MATCH_NAME);
                return Unit.INSTANCE;
            default:
                // Returns whatever onFavouriteToggled returns, instead of Unit.INSTANCE.
                return contract.onFavouriteToggled(item.data.match);
        }
    }

    /**
     * Passing the item first gives kind 0. Swapping the two arguments therefore changes the action
     * without any error.
     */
    public MatchNameClickLambda(MatchModernItem matchModernItem, MatchItemContract matchItemContract) {
        this.kind = 0;
        this.item = matchModernItem;
        this.contract = matchItemContract;
    }
}
