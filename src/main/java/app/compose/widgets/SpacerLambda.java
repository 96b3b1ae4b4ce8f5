/*
 * Replays one weighted spacer call for a Column or Row scope when invoked with a Composer. The
 * kind field chooses the spacer, and the change flags are recomputed on every call.
 */
package app.compose.widgets;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.uiCoreCompose.composables.SpacersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
    public final int kind;
    /**
     * This must match kind: a ColumnScopeInstance for kind 0 and a RowScopeInstance otherwise, or
     * the cast in invoke throws ClassCastException.
     */
    public final Object scope;
    public final float weight;
    public final int changedFlags;

    /**
     * kind comes last in the argument list, after the flags, although it is assigned first.
     */
    public SpacerLambda(Object scope, float weight, int changedFlags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.weight = weight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // kind 0 renders inside a column scope, anything else inside a row scope
        switch (kind) {
            case 0:
                {
                    // OR-ing in bit 0 forces the spacer to run rather than skip; for example,
                    // stored flags 6 become 7 before updateChangedFlags.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    SpacersKt.columnSpacer((ColumnScopeInstance) scope, weight, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The row branch recomputes the flags the same way, so both kinds always force
                    // the call.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    SpacersKt.rowSpacer((RowScopeInstance) scope, weight, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
