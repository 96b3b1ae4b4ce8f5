/*
 * A callback that reloads sports for the line screen. It reads the current time filter, cancels
 * running championship jobs and empties the championships state. It then launches a loading
 * coroutine in the view model's scope.
 */
package com.work.app.ui.lineFlow.impl;

import com.work.app.model.TimeFilter;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LoadSportsAction implements Function0 {
    public final LineViewModel viewModel;

    public LoadSportsAction(LineViewModel lineViewModel) {
        this.viewModel = lineViewModel;
    }

    @Override
    public final Object invoke() {
        LineViewModel lineViewModel = this.viewModel;
        // The filter is read once here, so the launched coroutine uses the value seen at call
        // time.
        TimeFilter timeFilter = lineViewModel.filterRepository.getFilter().getWithTimeFilter();
        lineViewModel.cancelChampionshipJobs();
        lineViewModel.championshipsState.setValue(EmptyList.INSTANCE);
        // The view model itself is passed as the coroutine scope, and the returned Job is not
        // kept.
        BuildersKt.launch(lineViewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LineViewModel$loadSports$1(lineViewModel, timeFilter, null));
        return Unit.INSTANCE;
    }
}
