/*
 * On each invocation, fetches the dialog's share-bet view model and asks it to handle the SAVE
 * action, with a null second argument and false.
 */
package com.work.app.ui.shareBetFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveShareBetAction implements Function0 {
    public final ShareBetDialog dialog;

    public SaveShareBetAction(ShareBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        ShareBetDialog.Companion companion = ShareBetDialog.Companion;
        ShareBetDialogViewModel model = dialog.getShareBetViewModel();
        // Throws NullPointerException here if the dialog returns no view model, before
        // handleAction runs.
        model.getClass();
        model.handleAction(ShareBetDialogViewModel.Action.SAVE, null, false);
        return Unit.INSTANCE;
    }
}
