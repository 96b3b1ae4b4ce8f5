/*
 * A zero-argument callback that closes the enable-biometrics dialog through the contract it was
 * built with and returns Unit, so it can be passed wherever a Kotlin Function0 is expected.
 */
package biometrics;

import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableBiometricsCloseAction implements Function0 {
    /**
     * Selects the branch in invoke; any value, including ones other than 0, reaches the same close
     * call.
     */
    public final int variant;
    public final EnableBiometricsDialogContract contract;

    public EnableBiometricsCloseAction(EnableBiometricsDialogContract enableBiometricsDialogContract, int i) {
        this.variant = i;
        this.contract = enableBiometricsDialogContract;
    }

    @Override
    public final Object invoke() {
        EnableBiometricsDialogContract enableBiometricsDialogContract;
        // Every variant closes the dialog
        switch (this.variant) {
            case 0:
                enableBiometricsDialogContract = this.contract;
                enableBiometricsDialogContract.close();
                return Unit.INSTANCE;
            default:
                enableBiometricsDialogContract = this.contract;
                enableBiometricsDialogContract.close();
                return Unit.INSTANCE;
        }
    }
}
