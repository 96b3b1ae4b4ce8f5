/*
 * Fetches the fragment's view model and runs BaseInputViewModel.validateAllOrFocus on it. Only
 * when that returns true does it launch VerificationPersonalDataViewModel$wannaContinue$1, using
 * the view model itself as the CoroutineScope.
 */
package com.work.app.ui.verificationFlow.personaldata;

import com.work.app.uiCore.BaseInputViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class WannaContinueAction implements Function0 {
    public final VerificationPersonalDataFragment fragment;

    public WannaContinueAction(VerificationPersonalDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = VerificationPersonalDataFragment.classInitMarker;
        final VerificationPersonalDataViewModel viewModelInstance = this.fragment.getViewModelInstance();
        viewModelInstance.getClass();
        // When validation fails nothing is launched, and the result is still Unit.INSTANCE.
        if (BaseInputViewModel.validateAllOrFocus(viewModelInstance)) {
            BuildersKt.launch(viewModelInstance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerificationPersonalDataViewModel$wannaContinue$1(viewModelInstance, null));
        }
        return Unit.INSTANCE;
    }
}
