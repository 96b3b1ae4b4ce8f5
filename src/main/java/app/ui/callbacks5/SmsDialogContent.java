/*
 * Shows one of two dialogs with the stored dismiss callback when invoked with a Composer: kind 0
 * gives SmsProblemsDialog, and any other kind gives FastBetInfoDialog.
 */
package app.ui.callbacks5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.authorization.composables.SmsProblemsDialogKt;
import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SmsDialogContent implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * The first int is the changed-flags value and the second is kind, so swapping them selects
     * the wrong dialog.
     */
    public SmsDialogContent(int i, int kind2, Function0 onDismiss2) {
        this.kind = kind2;
        this.onDismiss = onDismiss2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer; p2 is ignored.
        Composer composer = (Composer) p1;
        switch (this.kind) {
            case 0: {
                // Example: changedFlags 0 becomes 1 before updateChangedFlags; the field stays 0.
                int n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SmsProblemsDialogKt.SmsProblemsDialog(this.onDismiss, composer, n);
                return Unit.INSTANCE;
            }
            default: {
                int n = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FastBetInfoDialogKt.FastBetInfoDialog(this.onDismiss, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
