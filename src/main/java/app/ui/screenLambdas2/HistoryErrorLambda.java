/*
 * Adapts HistoryViewModel.onRefresh to a one-argument callback, so an error handler can refresh
 * the history screen.
 */
package app.ui.screenLambdas2;

import com.work.app.ui.historyFlow.impl.HistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callback that refreshes the history screen; the throwable argument is ignored.
 */
public final class HistoryErrorLambda implements Function1 {
    public final int kind;
    public final HistoryViewModel viewModel;

    /**
     * kind is stored as given, but both branches of invoke call onRefresh, so any value behaves
     * the same.
     */
    public HistoryErrorLambda(HistoryViewModel historyViewModel, int kind) {
        this.kind = kind;
        this.viewModel = historyViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        HistoryViewModel viewModel = this.viewModel;
        switch (i) {
            case 0:
                viewModel.onRefresh();
                return Unit.INSTANCE;
            default:
                viewModel.onRefresh();
                return Unit.INSTANCE;
        }
    }
}
