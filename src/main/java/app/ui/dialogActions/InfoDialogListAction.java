/*
 * Wraps a dialog contract and a list as a no-argument callback that passes the whole list to the
 * contract's tag-change handler and returns Unit.
 */
package app.ui.dialogActions;

import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InfoDialogListAction implements Function0 {
    public final InfoDialogContract contract;
    public final List items;
    // Chooses which of the bundled lambda bodies this instance runs.
    public final int kind;

    public InfoDialogListAction(InfoDialogContract infoDialogContract, List list, int i) {
        this.kind = i;
        this.contract = infoDialogContract;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so every kind value, including ones never passed, ends in
        // onTagsChanged.
        switch (this.kind) {
            case 0:
                this.contract.onTagsChanged(this.items);
                return Unit.INSTANCE;
            default:
                this.contract.onTagsChanged(this.items);
                return Unit.INSTANCE;
        }
    }
}
