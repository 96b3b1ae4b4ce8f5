/*
 * A no-argument handler that reports a filter chip's action to MainFiltersEvents. Id 0 reports
 * removal of the chip and any other id reports a click. A null events object makes it do nothing,
 * and Unit is returned in every case.
 */
package app.ui.matchesdrag;

import com.work.app.ui.mainMatchesFlow.event.MainFiltersEvents;
import com.work.app.ui.mainMatchesFlow.item.MainFilterChipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainFilterChipAction2 implements Function0<Object> {
    public final int id;
    public final MainFiltersEvents events;
    public final MainFilterChipItem item;

    public MainFilterChipAction2(MainFiltersEvents mainFiltersEvents, MainFilterChipItem mainFilterChipItem, int i) {
        this.id = i;
        this.events = mainFiltersEvents;
        this.item = mainFilterChipItem;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                MainFiltersEvents mainFiltersEvents = this.events;
                if (mainFiltersEvents != null) {
                    // Both branches pass the same item.action, so the kind of event is the only
                    // thing that differs between ids.
                    mainFiltersEvents.onFilterChipRemove(this.item.action);
                    break;
                }
                break;
            default:
                MainFiltersEvents mainFiltersEvents2 = this.events;
                if (mainFiltersEvents2 != null) {
                    mainFiltersEvents2.onFilterChipClick(this.item.action);
                    break;
                }
                break;
        }
        return unit;
    }
}
