/*
 * Sets the controller's pending-id state flow to the id of one stored stories item when invoked;
 * both kinds do exactly the same thing.
 */
package app.stories;

import com.work.app.model.PromoMedia;
import com.work.app.ui.storiesFlow.StoriesComponentController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StoriesStateUpdater implements Function0 {
    public final int kind;
    public final StoriesComponentController controller;
    public final PromoMedia.Stories stories;

    public StoriesStateUpdater(StoriesComponentController controller, PromoMedia.Stories stories, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.stories = stories;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    MutableStateFlow mutableStateFlow = this.controller.getPendingIdFlow();
                    Object value;
                    // Reads the current value and retries compareAndSet until no other writer has
                    // changed it in between, so the flow ends up holding stories.getId() whatever
                    // it held before. The old value is used only for the comparison.
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value, this.stories.getId()));
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableStateFlow mutableStateFlow = this.controller.getPendingIdFlow();
                    Object value;
                    do {
                        value = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(value, this.stories.getId()));
                    return Unit.INSTANCE;
                }
        }
    }
}
