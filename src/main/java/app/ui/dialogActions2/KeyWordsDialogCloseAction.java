/*
 * Wraps a key words dialog action as a no-argument function. The given kind decides whether
 * invoking it closes the dialog or clears it through the KeyWordsDialogContract.
 */
package app.ui.dialogActions2;

import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.KeyWordsDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Key words dialog action; {@link #kind} 1 clears, any other value closes the dialog.
 */
public final class KeyWordsDialogCloseAction implements Function0 {
    public final int kind;
    public final KeyWordsDialogContract contract;

    /**
     * The caller chooses kind. Only 1 clears; 0 and any other number, including negatives, close
     * the dialog.
     */
    public KeyWordsDialogCloseAction(KeyWordsDialogContract keyWordsDialogContract, int kind) {
        this.kind = kind;
        this.contract = keyWordsDialogContract;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        KeyWordsDialogContract contract = this.contract;
        switch (i) {
            case 0:
                contract.close();
                return Unit.INSTANCE;
            case 1:
                contract.onClearClicked();
                return Unit.INSTANCE;
            // Values other than 0 and 1 also close the dialog, the same as case 0.
            default:
                contract.close();
                return Unit.INSTANCE;
        }
    }
}
