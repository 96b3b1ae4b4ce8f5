/*
 * Turns the guide match-type dialog's actions into no-argument functions: kinds 0 and 1 both close
 * the dialog, 2 and 3 select the classic and compact card types, and any other kind selects the
 * modern type; each returns Unit.
 */
package app.ui.guidematchtype;

import com.work.app.model.UIMatchCardType;
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuideMatchTypeAction implements Function0 {
    // Selects which contract action invoke() performs.
    public final int kind;
    public final GuideMatchTypeDialogContract contract;

    /**
     * The kind is fixed here, so one instance always performs the same action; for example kind 3
     * always selects COMPACT.
     */
    public GuideMatchTypeAction(GuideMatchTypeDialogContract guideMatchTypeDialogContract, int i) {
        this.kind = i;
        this.contract = guideMatchTypeDialogContract;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        GuideMatchTypeDialogContract guideMatchTypeDialogContract = this.contract;
        switch (i) {
            case 0:
                guideMatchTypeDialogContract.close();
                return Unit.INSTANCE;
            case 1:
                guideMatchTypeDialogContract.close();
                return Unit.INSTANCE;
            case 2:
                guideMatchTypeDialogContract.selectMatchCardType(UIMatchCardType.CLASSIC);
                return Unit.INSTANCE;
            case 3:
                guideMatchTypeDialogContract.selectMatchCardType(UIMatchCardType.COMPACT);
                return Unit.INSTANCE;
            // Kind 4 and any value above 3 land here.
            default:
                guideMatchTypeDialogContract.selectMatchCardType(UIMatchCardType.MODERN);
                return Unit.INSTANCE;
        }
    }
}
