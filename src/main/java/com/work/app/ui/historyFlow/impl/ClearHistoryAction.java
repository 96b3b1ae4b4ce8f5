/*
 * A callback that logs a history-deletion event tagged with the history screen, then asks the view
 * model to clear the history.
 */
package com.work.app.ui.historyFlow.impl;

import com.work.app.report.event.DeleteHistoryBetEvent;
import com.work.app.ui.historyFlow.model.HistoryConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearHistoryAction implements Function0 {
    public final AbstractHistoryViewModel viewModel;

    public ClearHistoryAction(AbstractHistoryViewModel abstractHistoryViewModel) {
        this.viewModel = abstractHistoryViewModel;
    }

    @Override
    public final Object invoke() {
        AbstractHistoryViewModel abstractHistoryViewModel = this.viewModel;
        // Logging comes first, so the event is sent whatever clearHistory does afterward.
        abstractHistoryViewModel.appReport.logEvent(new DeleteHistoryBetEvent(HistoryConstants.INSTANCE.getHistoryScreen()));
        abstractHistoryViewModel.clearHistory();
        return Unit.INSTANCE;
    }
}
