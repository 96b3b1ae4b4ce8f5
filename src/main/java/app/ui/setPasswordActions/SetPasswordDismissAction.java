/*
 * Reports a set-password dialog dismissal attempt to the contract, tagging it as a system back
 * press or a close according to the index it was built with.
 */
package app.ui.setPasswordActions;

import com.work.app.report.event.auth_new.SetPasswordAttemptEvent;
import com.work.app.ui.setPasswordDialogFlow.SetPasswordDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetPasswordDismissAction implements Function0 {
    public final int caseIndex;
    public final SetPasswordDialogContract contract;

    public SetPasswordDismissAction(SetPasswordDialogContract setPasswordDialogContract, int i) {
        this.caseIndex = i;
        this.contract = setPasswordDialogContract;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 reports SYSTEM_BACK; any other value, including negatives, reports CLOSE. The
        // action only reports the attempt and returns Unit.
        switch (this.caseIndex) {
            case 0:
                this.contract.reportAttempt(SetPasswordAttemptEvent.Type.SYSTEM_BACK);
                return Unit.INSTANCE;
            default:
                this.contract.reportAttempt(SetPasswordAttemptEvent.Type.CLOSE);
                return Unit.INSTANCE;
        }
    }
}
