/*
 * A confirmation callback for a cash-out. It logs an approval event with the YES action, then asks
 * the view model to cash out the given intent for the screen and history item.
 */
package com.work.app.ui.historyFlow.impl;

import com.work.api.model.CashOutIntent;
import com.work.api.model.HistoryItem;
import com.work.app.model.Screen;
import com.work.app.report.event.cashOut.CashOutApprovementEvent;
import com.work.app.ui.historyFlow.model.HistoryConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CashOutAction implements Function0 {
    public final AbstractHistoryViewModel viewModel;
    public final Screen screen;
    public final HistoryItem item;
    public final CashOutIntent intent;

    public CashOutAction(AbstractHistoryViewModel abstractHistoryViewModel, Screen screen, HistoryItem historyItem, CashOutIntent cashOutIntent) {
        this.viewModel = abstractHistoryViewModel;
        this.screen = screen;
        this.item = historyItem;
        this.intent = cashOutIntent;
    }

    @Override
    public final Object invoke() {
        AbstractHistoryViewModel abstractHistoryViewModel = this.viewModel;
        // The event is logged before cashOut is called, so it is sent even if that call fails. It
        // carries the calling screen, the history screen constant, the item and the intent's
        // amount.
        abstractHistoryViewModel.appReport.logEvent(new CashOutApprovementEvent(this.screen, CashOutApprovementEvent.Action.YES, HistoryConstants.INSTANCE.getHistoryScreen(), this.item, this.intent.getAmount()));
        abstractHistoryViewModel.cashOut(this.intent, this.screen, this.item);
        return Unit.INSTANCE;
    }
}
