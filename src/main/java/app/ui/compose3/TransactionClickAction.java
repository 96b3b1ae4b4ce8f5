/*
 * Zero-argument click callback that reports an unfinished transaction item to a BalanceContract.
 * The constructor overload alone picks the behaviour: contract-first sets kind 0 and item-first
 * sets kind 1, so swapping the argument order changes what invoke does.
 */
package app.ui.compose3;

import com.work.api.model.Transaction;
import com.work.api.model.TransactionCancel;
import com.work.app.ui.balanceFlow.BalanceContract;
import com.work.app.ui.balanceFlow.item.NotFinishedTransactionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransactionClickAction implements Function0 {
    public final BalanceContract contract;
    public final NotFinishedTransactionItem item;
    public final int kind;

    public TransactionClickAction(BalanceContract balanceContract, NotFinishedTransactionItem notFinishedTransactionItem) {
        this.kind = 0;
        this.contract = balanceContract;
        this.item = notFinishedTransactionItem;
    }

    public TransactionClickAction(NotFinishedTransactionItem notFinishedTransactionItem, BalanceContract balanceContract) {
        this.kind = 1;
        this.item = notFinishedTransactionItem;
        this.contract = balanceContract;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 always reports a plain click, whatever state the transaction is in.
            case 0:
                BalanceContract balanceContract = this.contract;
                if (balanceContract != null) {
                    balanceContract.onTransactionClick(this.item.transaction);
                }
                return Unit.INSTANCE;
            // Kind 1 reads the transaction's cancel info and reports a click when there is none,
            // or a repeat request otherwise. The item is dereferenced before any null check, so it
            // must be non-null here; only the contract may be null.
            default:
                NotFinishedTransactionItem notFinishedTransactionItem = this.item;
                TransactionCancel cancel = notFinishedTransactionItem.transaction.getCancel();
                Transaction transaction = notFinishedTransactionItem.transaction;
                if (cancel == null) {
                    BalanceContract clickContract = this.contract;
                    if (clickContract != null) {
                        clickContract.onTransactionClick(transaction);
                    }
                } else {
                    BalanceContract repeatContract = this.contract;
                    if (repeatContract != null) {
                        repeatContract.onTransactionRepeat(transaction);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
