/*
 * Packs three change-password view model actions into one no-argument function chosen by kind:
 * resend a code with no message id, reset the countdown to zero, or resend the code using the
 * message id from the current step. The last reads stepFlow, so it resends only once the flow is
 * at Step2.
 */
package app.ui.changepassword;

import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel;
import com.work.app.ui.changePasswordFlow.model.ChangePasswordStep;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChangePasswordAction implements Function0 {
    // Selects which view model action invoke() performs.
    public final int kind;
    public final ChangePasswordViewModel viewModel;

    public ChangePasswordAction(ChangePasswordViewModel changePasswordViewModel, int i) {
        this.kind = i;
        this.viewModel = changePasswordViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.sendCodeAgain(null);
                return Unit.INSTANCE;
            case 1:
                MutableStateFlow stateFlow = this.viewModel.countdownSeconds;
                Object expected;
                // Retry until the countdown is atomically reset to zero.
                do {
                    // Each pass rereads the current value, so a concurrent change between read and
                    // write just makes compareAndSet fail and the loop try again.
                    Object value = stateFlow.getValue();
                    expected = value;
                    ((Number) value).intValue();
                } while (!stateFlow.compareAndSet(expected, 0));
                return Unit.INSTANCE;
            default:
                ChangePasswordViewModel changePasswordViewModel = this.viewModel;
                // Step1 yields no message id, and any other step type throws
                // NoWhenBranchMatchedException, since Step1 and Step2 are the only branches
                // handled.
                ChangePasswordStep changePasswordStep = (ChangePasswordStep) changePasswordViewModel.stepFlow.getValue();
                String messageId;
                if (changePasswordStep instanceof ChangePasswordStep.Step1) {
                    messageId = null;
                } else {
                    if (!(changePasswordStep instanceof ChangePasswordStep.Step2)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    messageId = ((ChangePasswordStep.Step2) changePasswordStep).response.getMessageId();
                }
                // A null id, whether from Step1 or from a Step2 response without one, skips the
                // resend.
                if (messageId != null) {
                    changePasswordViewModel.sendCodeAgain(messageId);
                }
                return Unit.INSTANCE;
        }
    }
}
