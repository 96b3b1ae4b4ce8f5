/*
 * Adapts the info dialog composables to a two-argument Compose lambda: invoke takes a Composer and
 * an Integer, then renders either the dialog content or the whole dialog.
 */
package app.ui.dialogActions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract;
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogKt;
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.component.InfoDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InfoDialogRenderer implements Function2 {
    public final InfoDialogContract contract;
    public final int flags;
    // Chooses which of the bundled lambda bodies this instance runs.
    public final int kind;
    public final Function1 onAction;

    /**
     * The third int argument becomes flags and the fourth becomes kind.
     */
    public InfoDialogRenderer(InfoDialogContract infoDialogContract, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.contract = infoDialogContract;
        this.onAction = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but its value is not used; kind 0 draws
        // InfoDialogContent and any other value draws InfoDialog.
        switch (i) {
            case 0:
                // Bit 1 is always set before updateChangedFlags, so stored flags of 6 are passed
                // on as 7.
                InfoDialogContentKt.InfoDialogContent(this.contract, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                InfoDialogKt.InfoDialog(this.contract, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
