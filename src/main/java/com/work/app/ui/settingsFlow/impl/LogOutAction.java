/*
 * Starts the view model's logout coroutine with the view model itself as the CoroutineScope, using
 * an empty context and default start, and returns Unit without waiting for it.
 */
package com.work.app.ui.settingsFlow.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LogOutAction implements Function0 {
    public final SettingsViewModel viewModel;

    public LogOutAction(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        SettingsViewModel viewModel = this.viewModel;
        // getClass() throws NullPointerException when viewModel is null, before anything reaches
        // BuildersKt.launch.
        viewModel.getClass();
        // The Job from launch is not kept, so the coroutine's lifetime follows the view model's
        // scope.
        BuildersKt.launch(viewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsViewModel$logOut$1(viewModel, null));
        return Unit.INSTANCE;
    }
}
