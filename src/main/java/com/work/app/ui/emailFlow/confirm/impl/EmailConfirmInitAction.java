package com.work.app.ui.emailFlow.confirm.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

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
        BuildersKt.c(emailConfirmViewModel, null, null, new EmailConfirmViewModel$handleInitialState$1(
                emailConfirmViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
