/*
 * Resets the email change form after a failed request. It sends a focus event to the email field,
 * clears both the email and code fields, and moves the step flow to Step2 with no value and the
 * error's message.
 */
package com.work.app.ui.emailFlow.change.impl;

import com.work.app.ui.emailFlow.change.model.EmailChangeStep;
import com.work.networkext.exceptions.BaseNetworkException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EmailChangeErrorAction implements Function0 {
    public final EmailChangeViewModel viewModel;
    public final Throwable error;

    public EmailChangeErrorAction(EmailChangeViewModel emailChangeViewModel, Throwable th) {
        this.viewModel = emailChangeViewModel;
        this.error = th;
    }

    @Override
    public final Object invoke() {
        EmailChangeViewModel emailChangeViewModel = this.viewModel;
        Throwable th = this.error;
        emailChangeViewModel.emailField.sendFocusEvent(0L);
        emailChangeViewModel.emailField.setText("");
        emailChangeViewModel.codeField.setText("");
        MutableStateFlow mutableStateFlow = emailChangeViewModel.stepFlow;
        // This retries compareAndSet until no other writer changes the flow between the read and
        // the write. The new step does not depend on the old value.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The error must be a BaseNetworkException, or this cast throws ClassCastException.
            BaseNetworkException baseNetworkException = (BaseNetworkException) th;
            if (mutableStateFlow.compareAndSet(value, new EmailChangeStep.Step2((String) null, baseNetworkException.getMsg()))) {
                return Unit.INSTANCE;
            }
        }
    }
}
