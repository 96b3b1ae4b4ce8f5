/*
 * Ten branches, chosen by a stored id, each test one FlexibleCallback against one interface and
 * call a single handler on it. Most handlers take no argument. onResetFilters gets a constant
 * FilterResetType, and onGifSelected gets null. A callback that lacks the interface turns the
 * click into a silent no-op, and every branch returns Unit.INSTANCE, so the caller cannot tell
 * whether the event was delivered.
 */
package app.ui.events;

import com.work.app.model.FilterResetType;
import com.work.app.ui.balanceFlow.BalanceContract;
import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract;
import com.work.app.ui.common.event.ConfigureSportsClick;
import com.work.app.ui.common.event.ResetFilterEvents;
import com.work.app.ui.common.item.MatchNoFiltersItem;
import com.work.app.ui.mainMatchesFlow.item.MainFilterResetItem;
import com.work.app.ui.matchFlow.callbacks.AllCategoriesTagEvents;
import com.work.app.ui.searchMatchesFlow.event.SearchMatchesEvents;
import com.work.app.ui.searchMatchesFlow.item.SearchQueryHeaderItem;
import com.work.app.ui.shareBetFlow.event.GifEvents;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContract;
import com.work.app.uiCoreCompose.components.horizontalSports.item.ConfigureSportItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Forwards a list item click to the callback when it implements the matching event interface.
public final class EventDispatchLambda implements Function0 {
    /**
     * Values 0 to 8 pick specific events. Any other value, including negatives, goes to the
     * default branch, which targets BasketDialogContract.
     */
    public final int id;
    /**
     * One callback may implement several of these interfaces, but each invoke calls only the one
     * the id picks. A null callback fails every instanceof test, so the click is dropped.
     */
    public final FlexibleCallback callback;

    /**
     * Takes callback first and id second, the reverse of the field order.
     */
    public EventDispatchLambda(FlexibleCallback callback, int id) {
        this.id = id;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch uses an instanceof test followed by a null check instead of a direct cast,
        // so an unsupported callback never throws.
        switch (this.id) {
            case 0:
                SearchQueryHeaderItem headerItem = SearchQueryHeaderItem.INSTANCE;
                FlexibleCallback searchCallback = this.callback;
                SearchMatchesEvents searchMatchesEvents = searchCallback instanceof SearchMatchesEvents ? (SearchMatchesEvents) searchCallback : null;
                if (searchMatchesEvents != null) {
                    searchMatchesEvents.onSearchHeaderClick();
                }
                return Unit.INSTANCE;
            case 1:
                FlexibleCallback gifCallback = this.callback;
                GifEvents gifEvents = gifCallback instanceof GifEvents ? (GifEvents) gifCallback : null;
                if (gifEvents != null) {
                    // This path always passes null (no GIF) to onGifSelected, so the handler must accept a
                    // null argument.
                    gifEvents.onGifSelected(null);
                }
                return Unit.INSTANCE;
            case 2:
                MatchNoFiltersItem noFiltersItem = MatchNoFiltersItem.INSTANCE;
                FlexibleCallback resetButtonCallback = this.callback;
                // Cases 2 and 4 reach the same onResetFilters handler and differ only in the
                // FilterResetType passed. This branch sends CLICK_BY_RESET_BUTTON and case 4 sends
                // CLICK_BY_CHIPS, which lets the handler tell the two sources apart.
                ResetFilterEvents resetFilterEvents = resetButtonCallback instanceof ResetFilterEvents ? (ResetFilterEvents) resetButtonCallback : null;
                if (resetFilterEvents != null) {
                    resetFilterEvents.onResetFilters(FilterResetType.CLICK_BY_RESET_BUTTON);
                }
                return Unit.INSTANCE;
            case 3:
                FlexibleCallback bonusInfoCallback = this.callback;
                BonusInfoDialogContract bonusInfoDialogContract = bonusInfoCallback instanceof BonusInfoDialogContract ? (BonusInfoDialogContract) bonusInfoCallback : null;
                if (bonusInfoDialogContract != null) {
                    bonusInfoDialogContract.onBonusInfoClick();
                }
                return Unit.INSTANCE;
            case 4:
                MainFilterResetItem filterResetItem = MainFilterResetItem.INSTANCE;
                FlexibleCallback chipsCallback = this.callback;
                ResetFilterEvents chipsResetFilterEvents = chipsCallback instanceof ResetFilterEvents ? (ResetFilterEvents) chipsCallback : null;
                if (chipsResetFilterEvents != null) {
                    chipsResetFilterEvents.onResetFilters(FilterResetType.CLICK_BY_CHIPS);
                }
                return Unit.INSTANCE;
            case 5:
                ConfigureSportItem configureSportItem = ConfigureSportItem.INSTANCE;
                FlexibleCallback horizontalSportsCallback = this.callback;
                // Cases 5 and 7 both deal with sport configuration but test different interfaces,
                // HorizontalSportsContract here and ConfigureSportsClick in case 7. A callback
                // must implement the one that matches its id.
                HorizontalSportsContract horizontalSportsContract = horizontalSportsCallback instanceof HorizontalSportsContract ? (HorizontalSportsContract) horizontalSportsCallback : null;
                if (horizontalSportsContract != null) {
                    horizontalSportsContract.onConfigureSportItemClick();
                }
                return Unit.INSTANCE;
            case 6:
                FlexibleCallback balanceCallback = this.callback;
                BalanceContract balanceContract = balanceCallback instanceof BalanceContract ? (BalanceContract) balanceCallback : null;
                if (balanceContract != null) {
                    balanceContract.onBalanceClick();
                }
                return Unit.INSTANCE;
            case 7:
                FlexibleCallback configureSportsCallback = this.callback;
                ConfigureSportsClick configureSportsClick = configureSportsCallback instanceof ConfigureSportsClick ? (ConfigureSportsClick) configureSportsCallback : null;
                if (configureSportsClick != null) {
                    configureSportsClick.onConfigureSportsClick();
                }
                return Unit.INSTANCE;
            case 8:
                FlexibleCallback allCategoriesCallback = this.callback;
                AllCategoriesTagEvents allCategoriesTagEvents = allCategoriesCallback instanceof AllCategoriesTagEvents ? (AllCategoriesTagEvents) allCategoriesCallback : null;
                if (allCategoriesTagEvents != null) {
                    allCategoriesTagEvents.onAllCategoriesClick();
                }
                return Unit.INSTANCE;
            // Every id outside 0 to 8, e.g. 9 or -1, reaches the basket handler.
            default:
                FlexibleCallback basketCallback = this.callback;
                BasketDialogContract basketDialogContract = basketCallback instanceof BasketDialogContract ? (BasketDialogContract) basketCallback : null;
                if (basketDialogContract != null) {
                    basketDialogContract.onBasketClick();
                }
                return Unit.INSTANCE;
        }
    }
}
