/*
 * A two-argument composable lambda that draws the favourite background indication for a dragged
 * item. It uses the top match version for id 0 and the outright version for any other id. The
 * first argument is used as the Composer and the second is ignored.
 */
package app.ui.matchesdrag;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.mainMatchesFlow.item.TopMatchItemKt;
import com.work.app.ui.mainMatchesFlow.item.TopMatchOutrightItemKt;
import com.work.app.ui.mainMatchesFlow.utils.TopMatchDraggableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopMatchItemComposable implements Function2<Object, Object, Object> {
    public final int id;
    public final TopMatchDraggableState dragState;
    public final int changedFlags;

    /**
     * Mind the argument order: the first int is changedFlags and the second is id, the reverse of
     * the order in which the fields are declared.
     */
    public TopMatchItemComposable(TopMatchDraggableState topMatchDraggableState, int i, int i2) {
        this.id = i2;
        this.dragState = topMatchDraggableState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                TopMatchItemKt.favoriteBackgroundIndication(this.dragState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                TopMatchOutrightItemKt.FavoriteBackgroundIndication(this.dragState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
