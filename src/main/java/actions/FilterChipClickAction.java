/*
 * Turns a chip click into a call on a filter chip contract, passing the chip item's action object;
 * the type chosen at construction decides which callback fires.
 */
package actions;

import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract;
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterChipClickAction implements Function0 {
    public final int type;
    public final FilterChipContract contract;
    public final FilterChipItem item;

    public FilterChipClickAction(FilterChipContract filterChipContract, FilterChipItem filterChipItem, int i) {
        this.type = i;
        this.contract = filterChipContract;
        this.item = filterChipItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        FilterChipItem filterChipItem = this.item;
        FilterChipContract filterChipContract = this.contract;
        // Type 0 reports the chip as removed; every other type value, not only 1, reports it as
        // selected. Both branches return Unit.
        switch (i) {
            case 0:
                Object obj = filterChipItem.action;
                filterChipContract.onChipRemoved(obj);
                return Unit.INSTANCE;
            default:
                Object obj2 = filterChipItem.action;
                filterChipContract.onChipSelected(obj2);
                return Unit.INSTANCE;
        }
    }
}
