/*
 * Starts loading the sports list for the results screen by launching the view model's loadSports
 * coroutine in the view model's own scope; invoke returns at once without waiting for the load.
 */
package com.work.app.ui.resultsFlow.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LoadSportsAction implements Function0 {
    public final ResultsViewModel viewModel;

    public LoadSportsAction(ResultsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ResultsViewModel viewModel = this.viewModel;
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultsViewModel$loadSports$1(viewModel, null));
        return Unit.INSTANCE;
    }
}
