/*
 * Wraps an alert dialog button press as a no-argument function: it runs the chosen button's action
 * from the model, then the supplied callback, and returns Unit.
 */
package app.ui.dialogContent;

import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertDialogActionHandler implements Function0 {
    public final int caseIndex;
    public final Function0 callback;
    public final AlertDialogModel model;

    public AlertDialogActionHandler(AlertDialogModel alertDialogModel, Function0 function0, int i) {
        this.caseIndex = i;
        this.model = alertDialogModel;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 picks the negative button and any other value picks the positive one. The button
        // action runs first, so if it throws, the callback is skipped.
        switch (this.caseIndex) {
            case 0:
                this.model.getNegativeButton().getAction().invoke();
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.model.getPositiveButton().getAction().invoke();
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
