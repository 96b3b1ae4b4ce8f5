/*
 * Turns an action on one HTTP data item into a call on the item's contract, based on the item's
 * selection state. The stored callback, not the invoke argument, receives the call, and it must
 * implement HttpDataItem.Contract.
 */
package app.veldato;

import com.work.app.ui.networkViewerFlow.item.HttpDataItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VeldaToCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FlexibleCallback flexibleCallback = (FlexibleCallback) obj;

        switch (kind) {
            case 0: {
                HttpDataItem item = this.item;
                boolean underSelection = item.underSelection;

                FlexibleCallback callback = this.callback;

                String id = item.id;

                // For kind 0 in selection mode the item toggles: a selected item gets onUnselect
                // and an unselected one gets onSelect. For example, underSelection true and
                // selected false calls onSelect(id). Outside selection mode the item gets onSee.
                if (underSelection) {
                    if (item.selected) {
                        ((HttpDataItem.Contract) callback).onUnselect(id);
                    } else {
                        ((HttpDataItem.Contract) callback).onSelect(id);
                    }
                } else {
                    ((HttpDataItem.Contract) callback).onSee(id);
                }

                return Unit.INSTANCE;
            }
            default: {
                HttpDataItem item = this.item;
                boolean underSelection = item.underSelection;

                FlexibleCallback callback = this.callback;

                String id = item.id;

                // Any kind other than 0 only calls onSelect, and only when the item is not yet
                // under selection; otherwise it does nothing.
                if (!underSelection) {
                    ((HttpDataItem.Contract) callback).onSelect(id);
                }

                return Unit.INSTANCE;
            }
        }
    }

    public VeldaToCallback(HttpDataItem item, FlexibleCallback callback, int kind) {
        this.kind = kind;
        this.item = item;
        this.callback = callback;
    }

    public final HttpDataItem item;
    public final FlexibleCallback callback;
    public final int kind;
}
