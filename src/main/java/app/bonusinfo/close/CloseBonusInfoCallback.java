/*
 * Wraps a bonus info dialog contract as a no-argument Kotlin function that reports how the dialog
 * was closed and then returns Unit.
 */
package app.bonusinfo.close;

import com.work.app.report.event.CloseBonusInfoEvent;
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the bonus info dialog: 0 means closed by system back, anything else by the X button.
 * */
public final class CloseBonusInfoCallback implements Function0 {

    public final BonusInfoDialogContract contract;

    /**
     * Picks the close reason in invoke; it is final, so each instance always reports the same
     * reason.
     */
    public final int $default;

    public CloseBonusInfoCallback(
            BonusInfoDialogContract bonusInfoDialogContract,
            int i
    ) {
        this.$default = i;
        this.contract = bonusInfoDialogContract;
    }

    @Override
    public final Object invoke() {
        switch ($default) {
            case 0:
                contract.onCloseBy(CloseBonusInfoEvent.CloseBy.SYSTEM_BACK);
                // Function0 has to return an Object, so each branch returns Unit.INSTANCE.
                return Unit.INSTANCE;
            default:
                contract.onCloseBy(CloseBonusInfoEvent.CloseBy.X);
                return Unit.INSTANCE;
        }
    }
}
