package com.work.app.ui.emailFlow.confirm.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class EmailConfirmInitAction implements Function0 {
    public final EmailConfirmViewModel viewModel;

    public EmailConfirmInitAction(EmailConfirmViewModel emailConfirmViewModel) {
        this.viewModel = emailConfirmViewModel;
    }

    @Override
    public final Object invoke() {
        EmailConfirmViewModel emailConfirmViewModel = this.viewModel;
        // The view model serves as its own scope here. Every call builds a fresh
        // handleInitialState block, and nothing stops repeats.
        BuildersKt.launch(emailConfirmViewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmailConfirmViewModel$handleInitialState$1(
                emailConfirmViewModel, null));
        return Unit.INSTANCE;
    }
}
