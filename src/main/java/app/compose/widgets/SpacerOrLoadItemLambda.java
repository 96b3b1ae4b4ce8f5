/*
 * Replays one fixed-size item when invoked with a Composer: kind 0 draws a horizontal spacer, kind
 * 1 a vertical spacer and any other kind a load item. All three use the same float size. The
 * change flags are recomputed on each call.
 */
package app.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.resultsFlow.nested.resultsPage.component.LoadItemKt;
import com.work.app.uiCoreCompose.composables.SpacersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerOrLoadItemLambda implements Function2 {
    public final int kind;
    public final float size;
    public final int changedFlags;

    public SpacerOrLoadItemLambda(float size, int changedFlags, int kind) {
        this.kind = kind;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (kind) {
            case 0:
                {
                    // OR-ing in bit 0 forces this composable to run instead of skipping; for
                    // example, flags 2 become 3 before updateChangedFlags.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    SpacersKt.horizontalSpacer(size, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    SpacersKt.verticalSpacer(size, composer, changed);
                    return Unit.INSTANCE;
                }
            // Every kind other than 0 or 1 lands here, so an unexpected kind shows a load item.
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    LoadItemKt.loadItem(size, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
