/*
 * Closes an informer popup shown in a bottom sheet. Each invocation hands the captured scope,
 * sheet state, report, informer and dismiss callback to dismissBottomSheet, tagged with the close
 * action chosen by kind. The object takes no arguments, so one class can serve as the callback for
 * the outside click, the back press and the button.
 */
package app.ui.informer;

import androidx.compose.material3.SheetState;

import com.work.adminapi.model.Informer;
import com.work.app.report.AppReport;
import com.work.app.report.event.informers.InformerPopupCloseEvent;
import com.work.app.ui.mainMatchesFlow.MainMatchesContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class InformerPopupCloseLambda implements Function0 {
    public final CoroutineScope scope;

    public final SheetState sheetState;

    public final AppReport report;

    public final Informer informer;

    /**
     * Passed to dismissBottomSheet in every branch; this class never calls it directly.
     */
    public final Function0 onDismiss;

    // Close action reported: 0 click outside, 1 system back, else button.
    public final int kind;

    public InformerPopupCloseLambda(CoroutineScope scope, SheetState sheetState, AppReport report, Informer informer, Function0 onDismiss, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = sheetState;
        this.report = report;
        this.informer = informer;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // The branches differ only in the reported action. Any kind other than 0 or 1, such as 2
        // or -1, reaches the default and is reported as BUTTON.
        switch (this.kind) {
            case 0:
                MainMatchesContentKt.dismissBottomSheet(this.scope, this.sheetState, this.report, this.informer, this.onDismiss, InformerPopupCloseEvent.Action.CLICK_OUTSIDE);
                return Unit.INSTANCE;
            case 1:
                MainMatchesContentKt.dismissBottomSheet(this.scope, this.sheetState, this.report, this.informer, this.onDismiss, InformerPopupCloseEvent.Action.SYSTEM_BACK);
                return Unit.INSTANCE;
            default:
                MainMatchesContentKt.dismissBottomSheet(this.scope, this.sheetState, this.report, this.informer, this.onDismiss, InformerPopupCloseEvent.Action.BUTTON);
                return Unit.INSTANCE;
        }
    }
}
