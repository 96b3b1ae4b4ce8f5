/*
 * Confirms cancellation of a transaction from the balance screen. When invoked, it logs a
 * CancelTransactionStep2Event with the YES action, the balance screen and the transaction. It then
 * asks the view model to confirm the cancel, using the stored cancel data and the same
 * transaction.
 */
package com.work.app.ui.balanceFlow.impl;

import com.work.api.model.Transaction;
import com.work.api.model.TransactionCancel;
import com.work.app.model.Screen;
import com.work.app.report.event.payments.CancelTransactionStep2Event;
import com.work.app.ui.balanceFlow.model.BalanceConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class BalanceCancelConfirmAction implements Function0 {
    public final BalanceViewModel viewModel;
    public final TransactionCancel transactionCancel;
    public final Transaction transaction;

    /**
     * All three values are captured once, so each invocation logs and confirms with the same
     * objects; invoking twice logs twice and confirms twice.
     */
    public BalanceCancelConfirmAction(BalanceViewModel balanceViewModel, TransactionCancel transactionCancel, Transaction transaction) {
        this.viewModel = balanceViewModel;
        this.transactionCancel = transactionCancel;
        this.transaction = transaction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BalanceViewModel viewModel = this.viewModel;
        Screen screen = BalanceConstants.balanceScreen;
        CancelTransactionStep2Event.Action action = CancelTransactionStep2Event.Action.YES;
        Transaction transaction = this.transaction;
        CancelTransactionStep2Event event = new CancelTransactionStep2Event(screen, action, transaction);
        // The event is logged before confirmCancel runs, so it is recorded even if the confirm
        // step throws.
        viewModel.getAppReport().logEvent(event);
        TransactionCancel transactionCancel = this.transactionCancel;
        // The same transaction and cancel data that went into the event are handed to
        // confirmCancel, which runs in the view model's scope.
        viewModel.confirmCancel(transactionCancel, transaction);
        return Unit.INSTANCE;
    }
}
