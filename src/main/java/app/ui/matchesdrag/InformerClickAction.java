/*
 * A no-argument click handler that forwards an informer action to the list callback, passing the
 * item's informer and the item's index in the list. It does nothing unless the callback also
 * implements InformerEvents, and it always returns Unit.
 */
package app.ui.matchesdrag;

import com.work.app.ui.mainMatchesFlow.event.InformerEvents;
import com.work.app.ui.mainMatchesFlow.item.InformerItem;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InformerClickAction implements Function0<Object> {
    public final int id;
    public final FlexibleCallback callback;
    public final InformerItem item;
    public final FlexibleItemPosition position;

    /**
     * The id argument is stored, but both switch branches make the same call, so its value does
     * not change the outcome.
     */
    public InformerClickAction(FlexibleCallback callback, InformerItem item, FlexibleItemPosition position, int i) {
        this.id = i;
        this.callback = callback;
        this.item = item;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        InformerEvents informerEvents = null;
        switch (this.id) {
            case 0:
                FlexibleCallback callback = this.callback;
                // A null callback fails the instanceof test, so both a null callback and one that
                // is not InformerEvents leave informerEvents null and skip the call.
                if (callback instanceof InformerEvents) {
                    informerEvents = (InformerEvents) callback;
                }
                if (informerEvents != null) {
                    informerEvents.onInformerAction(this.item.informer, this.position.positionInList.index);
                }
                break;
            default:
                FlexibleCallback callback2 = this.callback;
                if (callback2 instanceof InformerEvents) {
                    informerEvents = (InformerEvents) callback2;
                }
                if (informerEvents != null) {
                    informerEvents.onInformerAction(this.item.informer, this.position.positionInList.index);
                }
                break;
        }
        return unit;
    }
}
