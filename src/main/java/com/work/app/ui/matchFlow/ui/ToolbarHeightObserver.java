/*
 * Reacts to each new measured size of the toolbar area. It pulls out the height and stores the
 * first nonzero measurement. While the toolbar is not expanded, it launches a coroutine that gets
 * the new height, the scroll state, the change from the stored height and the height state itself.
 */
package com.work.app.ui.matchFlow.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.unit.IntSize;

import com.work.app.ui.matchFlow.composables.ToolbarScrollState;
import com.work.app.ui.matchFlow.composables.ToolbarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ToolbarHeightObserver implements Function1 {
    public final ToolbarScrollState scrollState;
    public final CoroutineScope scope;
    public final MutableIntState heightState;

    public ToolbarHeightObserver(ToolbarScrollState scrollState, CoroutineScope scope, MutableIntState heightState) {
        this.scrollState = scrollState;
        this.scope = scope;
        this.heightState = heightState;
    }

    @Override
    public final Object invoke(Object o) {
        // the height is kept in the low 32 bits of the packed size
        int newHeight = (int) (((IntSize) o).packedValue & 0xffffffffL);
        MutableIntState heightState = this.heightState;
        // An unchanged height does nothing, so repeated layouts with the same size launch no work.
        if (newHeight == heightState.getIntValue()) {
            return Unit.INSTANCE;
        }
        // A stored height of zero means nothing has been recorded yet, so the first measurement is
        // stored without launching anything.
        if (heightState.getIntValue() == 0) {
            heightState.setIntValue(newHeight);
            return Unit.INSTANCE;
        }
        ToolbarScrollState scrollState = this.scrollState;
        // While the toolbar is expanded, the stored height is left as it was, so a later delta is
        // measured from the last height recorded outside this state.
        if ((ToolbarState) ((SnapshotMutableStateImpl) scrollState.toolbarState).getValue() == ToolbarState.Expanded) {
            return Unit.INSTANCE;
        }
        // For example, a stored height of 200 and a new height of 150 give a delta of -50.
        int heightDelta = newHeight - heightState.getIntValue();
        MatchContentKt$InfoTopBarTab$1$1$1 block = new MatchContentKt$InfoTopBarTab$1$1$1(newHeight, scrollState, heightDelta, heightState, null);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
