/*
 * Sets a Step1ViewModel's like and dislike flags to opposite values and starts the matching
 * coroutine, with kind choosing the direction. Each branch writes both state flows first. It then
 * asks any job still stored in the view model's job field to cancel and stores the new job there.
 * As a result, only the latest feedback job stays tracked.
 */
package com.work.app.ui.feedback.step1.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class Step1FeedbackAction implements Function0 {
    // 0: dislike, otherwise: like
    public final int kind;
    public final Step1ViewModel viewModel;

    public Step1FeedbackAction(Step1ViewModel step1ViewModel, int i) {
        this.kind = i;
        this.viewModel = step1ViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Step1ViewModel step1ViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = step1ViewModel.likeState;
                Object value;
                // This loops until compareAndSet succeeds. The written value ignores the old one,
                // so the loop only guards against a concurrent write.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, Boolean.FALSE));
                // For kind 0, likeState ends false and dislikeState ends true, whatever they held
                // before.
                MutableStateFlow mutableStateFlow2 = step1ViewModel.dislikeState;
                Object value2;
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, Boolean.TRUE));
                // A null job means none has been started yet. Otherwise the earlier job is asked
                // to cancel before its reference is replaced.
                Job job = step1ViewModel.job;
                if (job != null) {
                    job.cancel(null);
                }
                // Storing the new job lets the next like or dislike call cancel it.
                step1ViewModel.job = BuildersKt.launch(step1ViewModel, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Step1ViewModel$dislike$3(step1ViewModel, null));
                return Unit.INSTANCE;
            }
            default: {
                Step1ViewModel step1ViewModel2 = this.viewModel;
                MutableStateFlow mutableStateFlow3 = step1ViewModel2.likeState;
                Object value3;
                do {
                    value3 = mutableStateFlow3.getValue();
                } while (!mutableStateFlow3.compareAndSet(value3, Boolean.TRUE));
                MutableStateFlow mutableStateFlow4 = step1ViewModel2.dislikeState;
                Object value4;
                do {
                    value4 = mutableStateFlow4.getValue();
                } while (!mutableStateFlow4.compareAndSet(value4, Boolean.FALSE));
                // Cancelling here keeps an earlier dislike or like job from running on after a
                // like.
                Job job2 = step1ViewModel2.job;
                if (job2 != null) {
                    job2.cancel(null);
                }
                step1ViewModel2.job = BuildersKt.launch(step1ViewModel2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new Step1ViewModel$like$3(step1ViewModel2, null));
                return Unit.INSTANCE;
            }
        }
    }
}
