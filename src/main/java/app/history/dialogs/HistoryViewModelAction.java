/*
 * Runs one of two history screen actions as a no-argument Kotlin function, chosen by the int given
 * at construction. Branch 0 resets the view model's shared flows and dialog flag and then starts a
 * fresh page load. Any other value logs a button click report and then navigates. Both branches
 * only read and write members of the AbstractHistoryViewModel passed in. The view model therefore
 * owns all the state, and this object keeps just that reference and the selector.
 */
package app.history.dialogs;


import com.work.app.model.ButtonName;
import com.work.app.model.HideOrdinarStrategy;
import com.work.app.model.Resource2;
import com.work.app.model.Screen;
import com.work.app.model.StateType;
import com.work.app.model.ToolbarConfig;
import com.work.app.model.navCmd.MainMatchesNavCmd;
import com.work.app.report.AppReport;
import com.work.app.report.event.ClickButtonStateEvent;
import com.work.app.ui.common.event.NavCmdEvents;
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel;
import com.work.app.ui.historyFlow.model.HistoryConstants;
import com.work.app.util.StateExtKt;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * 0 reloads the history pages, anything else reports the "place bet" click and opens the matches screen.
 * */
public final class HistoryViewModelAction implements Function0 {
    public final AbstractHistoryViewModel viewModel;

    /**
     * Final selector: 0 takes the reload branch, and every other value, negatives included, takes
     * the report and navigate branch.
     */
    public final int $default;

    public HistoryViewModelAction(
            AbstractHistoryViewModel abstractHistoryViewModel,
            int i
    ) {
        this.$default = i;
        this.viewModel = abstractHistoryViewModel;
    }

    @Override
    public final Object invoke() {
        switch ($default) {
            case 0:
                AbstractHistoryViewModel abstractHistoryViewModel = viewModel;
                MutableStateFlow mutableStateFlow = abstractHistoryViewModel.pagesFlow;
                // Retries getValue and compareAndSet until no other writer changed the flow in
                // between. The new value is Loading(null) whatever the old one was, so the loop
                // only keeps a concurrent update from slipping through between the read and the
                // write.
                while (true) {
                    Object objectValue = mutableStateFlow.getValue();
                    if (
                            mutableStateFlow.compareAndSet(
                                    objectValue,
                                    new Resource2.Loading(
                                            null
                                    )
                            )
                    ) {
                        break;
                    }
                }
                // Same retry pattern, forcing the loading flag to false.
                MutableStateFlow mutableStateFlow2 = abstractHistoryViewModel.loadingFlow;
                while (true) {
                    Object objectValue = mutableStateFlow2.getValue();
                    if (
                            mutableStateFlow2.compareAndSet(
                                    objectValue,
                                    Boolean.FALSE
                            )
                    ) {
                        break;
                    }
                }
                // Hides the dialog whatever its current value, because the update function ignores
                // its input.
                StateExtKt.updateState(
                        abstractHistoryViewModel.dialogVisibleState,
                        it -> Boolean.FALSE
                );
                // Called only after the flows are reset, so observers see the Loading state before
                // the load begins; it passes the current filter, the user as read now and an empty
                // list.
                abstractHistoryViewModel.loadPages(
                        abstractHistoryViewModel.filterFlow.getValue(),
                        abstractHistoryViewModel.userRepository.getUser(),
                        EmptyList.INSTANCE
                );
                return Unit.INSTANCE;
            default:
                AbstractHistoryViewModel abstractHistoryViewModel2 = viewModel;
                AppReport appReportVal = abstractHistoryViewModel2.appReport;
                HistoryConstants historyConstantsInstance = HistoryConstants.INSTANCE;
                // Throws NullPointerException if the singleton is null; the call has no other
                // effect.
                Objects.requireNonNull(
                        historyConstantsInstance
                );
                Screen historyScreen = HistoryConstants.INSTANCE.getHistoryScreen();
                StateType empty = StateType.Companion.getEMPTY();
                ButtonName placeBet = ButtonName.Companion.getPLACE_BET();
                // The click is reported with the history screen, the EMPTY state type and the
                // PLACE_BET button before navigation starts.
                appReportVal.logEvent(
                        new ClickButtonStateEvent(
                                historyScreen,
                                empty,
                                placeBet
                        )
                );
                // Route and params take their defaults (null, empty). MainMatchesNavCmd gets its
                // constructor defaults except the fourth argument, fromBackStack, which is true.
                abstractHistoryViewModel2.navigate(
                        null,
                        MapsKt.emptyMap(),
                        new MainMatchesNavCmd(
                                false,
                                false,
                                true,
                                true,
                                true,
                                false,
                                true,
                                "main",
                                "main",
                                new ToolbarConfig(),
                                HideOrdinarStrategy.UI_AND_DATA,
                                null
                        )
                );
                return Unit.INSTANCE;
        }
    }
}
