/*
 * Dismisses the update-description dialog through its contract and reports how it was closed: kind
 * 0 reports SYSTEM_BACK and every other kind reports X.
 */
package app.dialogs;

import com.work.app.report.event.update.CloseUpdateDialogEvent;
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseDialogAction implements Function0 {
    @Override
    public final Object invoke() {
        // The kind is fixed at construction, so one instance always reports the same close type,
        // and each call returns Unit.
        switch (kind) {
            case 0: {
                contract.onDismiss(CloseUpdateDialogEvent.Type.SYSTEM_BACK);

                return Unit.INSTANCE;
            }
            default: {
                contract.onDismiss(CloseUpdateDialogEvent.Type.X);

                return Unit.INSTANCE;
            }
        }
    }

    public CloseDialogAction(UpdateDescriptionDialogContract contract, int kind) {
        this.kind = kind;

        this.contract = contract;
    }

    public final UpdateDescriptionDialogContract contract;
    public final int kind;
}
