/*
 * Closes the category-info bottom sheet through StakesPageContentKt.dismissBottomSheet, tagged
 * with the way it was closed: type 0 passes CLICK_OUTSIDE, 1 passes SYSTEM_BACK, and any other
 * value passes BUTTON. The coroutine scope, sheet state, dialog bundle, dismiss callback and
 * report are captured at construction and passed unchanged on every call.
 */
package app.stakes;

import androidx.compose.material3.SheetState;

import com.work.app.report.AppReport;
import com.work.app.report.event.categoriesHints.BetMarketIdDescriptionCloseEvent;
import com.work.app.ui.matchFlow.ui.dialog_category_info.CategoryInfoDialogBundle;
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class StakesSheetCloseAction implements Function0 {
    /**
     * Selects the close reason. It is fixed at construction and read on each invoke.
     */
    public final int type;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final CategoryInfoDialogBundle bundle;
    public final Function0 onDismiss;
    public final AppReport report;

    public StakesSheetCloseAction(CoroutineScope scope, SheetState sheetState, CategoryInfoDialogBundle bundle, Function0 onDismiss, AppReport report, int type) {
        this.type = type;
        this.scope = scope;
        this.sheetState = sheetState;
        this.bundle = bundle;
        this.onDismiss = onDismiss;
        this.report = report;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                // The local named type shadows the field within this block. The switch has already
                // read the field, so this does not change the chosen branch.
                BetMarketIdDescriptionCloseEvent.Type type = BetMarketIdDescriptionCloseEvent.Type.CLICK_OUTSIDE;
                StakesPageContentKt.dismissBottomSheet(scope, sheetState, bundle, onDismiss, report, type);
                return Unit.INSTANCE;
            }
            case 1: {
                BetMarketIdDescriptionCloseEvent.Type type = BetMarketIdDescriptionCloseEvent.Type.SYSTEM_BACK;
                StakesPageContentKt.dismissBottomSheet(scope, sheetState, bundle, onDismiss, report, type);
                return Unit.INSTANCE;
            }
            // Any type other than 0 or 1, such as 2, is passed as BUTTON.
            default: {
                BetMarketIdDescriptionCloseEvent.Type type = BetMarketIdDescriptionCloseEvent.Type.BUTTON;
                StakesPageContentKt.dismissBottomSheet(scope, sheetState, bundle, onDismiss, report, type);
                return Unit.INSTANCE;
            }
        }
    }
}
