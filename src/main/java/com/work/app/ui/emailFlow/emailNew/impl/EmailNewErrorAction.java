/*
 * Handles a failed request for a new email. It clears the text field, asks it for focus with the
 * argument 200, and moves the step flow to Step2, carrying the email that was entered and the
 * error's message.
 */
package com.work.app.ui.emailFlow.emailNew.impl;

import com.work.app.ui.emailFlow.emailNew.model.EmailNewStep;
import com.work.networkext.exceptions.BaseNetworkException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EmailNewErrorAction implements Function0 {
    public final EmailNewViewModel viewModel;
    public final String email;
    public final Throwable error;

    public EmailNewErrorAction(EmailNewViewModel emailNewViewModel, String str, Throwable th) {
        this.viewModel = emailNewViewModel;
        this.email = str;
        this.error = th;
    }

    @Override
    public final Object invoke() {
        String str = this.email;
        Throwable th = this.error;
        EmailNewViewModel emailNewViewModel = this.viewModel;
        emailNewViewModel.textField.setText("");
        emailNewViewModel.textField.requestFocus(200L);
        MutableStateFlow mutableStateFlow = emailNewViewModel.stepFlow;
        // The loop repeats compareAndSet until it wins against any concurrent writer. The old
        // value is read only for that comparison.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // The error must be a BaseNetworkException, or this cast throws ClassCastException.
            BaseNetworkException baseNetworkException = (BaseNetworkException) th;
            if (mutableStateFlow.compareAndSet(value, new EmailNewStep.Step2(str, baseNetworkException.getMsg()))) {
                return Unit.INSTANCE;
            }
        }
    }
}
