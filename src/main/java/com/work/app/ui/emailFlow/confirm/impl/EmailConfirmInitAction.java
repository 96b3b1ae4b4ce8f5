package com.work.app.ui.emailFlow.confirm.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class EmailConfirmInitAction implements Function0<Unit> {
    public final EmailConfirmViewModel viewModel;

    public EmailConfirmInitAction(EmailConfirmViewModel emailConfirmViewModel) {
        this.viewModel = emailConfirmViewModel;
    }

    @Override
    public final Unit invoke() {
        EmailConfirmViewModel emailConfirmViewModel = this.viewModel;
        // The view model launches the check in its own scope. Every call starts it again, and
        // nothing stops repeats.
        emailConfirmViewModel.handleInitialState();
        return Unit.INSTANCE;
    }
}
