/*
 * A no-argument reader of the stories controller's snapshot state. Id 0 returns the current story
 * id string, and any other id returns the selected StoriesUiBundle.
 */
package app.ui.matchesdrag;

import androidx.compose.runtime.SnapshotMutableStateImpl;

import com.work.app.ui.storiesFlow.StoriesComponentController;
import com.work.app.ui.storiesFlow.model.StoriesUiBundle;

import kotlin.jvm.functions.Function0;

public final class StoriesStateReader implements Function0<Object> {
    public final StoriesComponentController controller;
    public final int id;

    public StoriesStateReader(StoriesComponentController storiesComponentController, int i) {
        this.id = i;
        this.controller = storiesComponentController;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                StoriesComponentController storiesComponentController = this.controller;
                // A null controller yields null here instead of throwing.
                if (storiesComponentController != null) {
                    return (String) ((SnapshotMutableStateImpl) storiesComponentController.currentStoryId).getValue();
                }
                return null;
            default:
                // This path has no null check, so the controller must be non-null for any id other
                // than 0.
                return (StoriesUiBundle) ((SnapshotMutableStateImpl) this.controller.selectedStoryId).getValue();
        }
    }
}
