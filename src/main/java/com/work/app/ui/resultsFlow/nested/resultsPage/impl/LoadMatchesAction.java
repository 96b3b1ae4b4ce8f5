/*
 * Reloads matches for the results page, using the date currently selected in the results bridge as
 * an epoch-millisecond timestamp.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.impl;

import com.work.app.util.HelpFunctionsJVMKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LoadMatchesAction implements Function0 {
    public final ResultsPageViewModel viewModel;

    public LoadMatchesAction(ResultsPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ResultsPageViewModel viewModel = this.viewModel;
        Long l = (Long) viewModel.resultsBridge.selectedDateFlow().getValue();
        // The selected date is nullable, and only a null value takes the fallback branch.
        if (l != null) {
            l.longValue();
        } else {
            Regex regex = HelpFunctionsJVMKt.passwordRegex;
            // No date selected: fall back to the current time
            l = Long.valueOf(System.currentTimeMillis());
        }
        // Launched in the view model's scope with the resolved timestamp: either the selected
        // date's value or, when nothing is selected, the time at the moment of the call.
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultsPageViewModel$loadMatches$1(true, viewModel, l.longValue(), null));
        return Unit.INSTANCE;
    }
}
