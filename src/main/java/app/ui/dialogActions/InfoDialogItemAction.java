/*
 * Wraps a dialog contract and one deep-link example item as a no-argument callback. When invoked,
 * it passes the item to one contract handler chosen by kind and returns Unit.
 */
package app.ui.dialogActions;

import com.work.app.deepLink.DeepLinkExample;
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InfoDialogItemAction implements Function0 {
    public final InfoDialogContract contract;
    public final DeepLinkExample.Item item;
    // Chooses which of the bundled lambda bodies this instance runs.
    public final int kind;

    /**
     * The int argument comes last but is stored as kind.
     */
    public InfoDialogItemAction(InfoDialogContract infoDialogContract, DeepLinkExample.Item item2, int i) {
        this.kind = i;
        this.contract = infoDialogContract;
        this.item = item2;
    }

    @Override
    public final Object invoke() {
        // Kind 1 calls the primary action and 2 the selection handler; 0 or any other value calls
        // the secondary action.
        switch (this.kind) {
            case 0:
                this.contract.onItemSecondaryAction(this.item);
                return Unit.INSTANCE;
            case 1:
                this.contract.onItemPrimaryAction(this.item);
                return Unit.INSTANCE;
            case 2:
                this.contract.onItemSelected(this.item);
                return Unit.INSTANCE;
            default:
                this.contract.onItemSecondaryAction(this.item);
                return Unit.INSTANCE;
        }
    }
}
