/*
 * A no-argument callback that starts a coroutine acting on a bottom sheet state in the given
 * scope. It then calls M on that job with a HistoryErrorLambda built from the view model. The kind
 * field picks which coroutine body runs and which index the lambda gets.
 */
package com.work.app.ui.historyFlow.component;

import androidx.compose.material3.SheetState;

import app.ui.screenLambdas2.HistoryErrorLambda;
import com.work.app.ui.historyFlow.impl.HistoryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobSupport;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class SheetStateAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final HistoryViewModel model;

    public SheetStateAction(CoroutineScope coroutineScope, SheetState sheetState, HistoryViewModel historyViewModel, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.model = historyViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 pairs the first coroutine body with lambda index 0. Any other value, not only 1,
        // takes the second body with index 1.
        switch (this.kind) {
            case 0:
                ((JobSupport) BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthorizedContentKt$AuthorizedContent$4$4$2$1$1(this.sheetState, null))).M(new HistoryErrorLambda(this.model, 0));
                break;
            default:
                ((JobSupport) BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthorizedContentKt$AuthorizedContent$5$3$1$1$1(this.sheetState, null))).M(new HistoryErrorLambda(this.model, 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
