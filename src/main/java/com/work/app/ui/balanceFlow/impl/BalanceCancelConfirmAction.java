package com.work.app.ui.balanceFlow.impl;

import com.work.api.model.Transaction;
import com.work.api.model.TransactionCancel;
import com.work.app.model.Screen;
import com.work.app.report.event.payments.CancelTransactionStep2Event;
import com.work.app.ui.balanceFlow.model.BalanceConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles the "yes" answer to the cancel-transaction prompt for one transaction.
 */
public final class BalanceCancelConfirmAction implements Function0 {
    public final BalanceViewModel viewModel;
    public final TransactionCancel transactionCancel;
    public final Transaction transaction;

    public BalanceCancelConfirmAction(BalanceViewModel balanceViewModel, TransactionCancel transactionCancel, Transaction transaction) {
        this.viewModel = balanceViewModel;
        this.transactionCancel = transactionCancel;
        this.transaction = transaction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BalanceViewModel viewModel = this.viewModel;
        Screen screen = BalanceConstants.SCREEN;
        CancelTransactionStep2Event.Action action = CancelTransactionStep2Event.Action.YES;
        Transaction transaction = this.transaction;
        // The event is reported before the cancel work starts. It is recorded even if the cancel
        // later fails.
        CancelTransactionStep2Event event = new CancelTransactionStep2Event(screen, action, transaction);
        viewModel.reporter.report(event);
        TransactionCancel transactionCancel = this.transactionCancel;
        // The view model itself is passed as the scope. The same transaction and cancel data that
        // went into the event are handed to confirmCancel.
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BalanceViewModel$confirmCancel$1(viewModel, transactionCancel, transaction, null));
        return Unit.INSTANCE;
    }
}
