/*
 * Holds three untyped slots and implements several callback interfaces, each casting the slots to
 * what it needs. One constructor fills them with analytics load-error data. The other takes a
 * holder, a parameter and a data object, each of whose types depends on the interface that will be
 * called. A given instance is only usable through the methods whose casts match how it was built.
 * A mismatched call fails with ClassCastException.
 */
package app.callbacks2;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse;
import com.work.app.captcha.CaptchaService;
import com.work.app.captcha.HuaweiCaptcha;
import com.work.app.captcha.HuaweiCaptchaService;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class CompositeCallback implements Consumer, Continuation, SynchronizationGuard.CriticalSection, Scope.IWithTransaction, OnSuccessListener, ListenerSet.Event {

    public final Object holder;
    public final Object mediaLoadData;
    /**
     * The five-argument constructor puts the IOException here. The three-argument constructor puts
     * its second argument here.
     */
    public final Object param3;

    public CompositeCallback(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.holder = eventTime;
        this.mediaLoadData = mediaLoadData;
        this.param3 = iOException;
    }

    /**
     * The second argument goes to param3 and the third to mediaLoadData, not in declaration order.
     */
    public CompositeCallback(Object holder, Object param, Object data) {
        this.holder = holder;
        this.param3 = param;
        this.mediaLoadData = data;
    }

    /**
     * Needs the three-argument constructor with an EventDispatcher, a MediaPeriodId and a
     * MediaLoadData. It passes the dispatcher's field a first.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        ((MediaSourceEventListener) obj).v(((MediaSourceEventListener.EventDispatcher) this.holder).a, (MediaSource.MediaPeriodId) this.param3, (MediaLoadData) this.mediaLoadData);
    }

    @Override // io.sentry.Scope.IWithTransaction
    public final void accept(ITransaction iTransaction) {
        SentryGestureListener sentryGestureListener = (SentryGestureListener) this.holder;
        ITransaction iTransaction2 = (ITransaction) this.mediaLoadData;
        // A null argument leads to q being called on the scope in param3 with the stored
        // transaction. A non-null argument leaves the scope untouched and only logs at debug
        // level.
        if (iTransaction == null) {
            // getClass() runs only so that a null holder throws NullPointerException here.
            sentryGestureListener.getClass();
            ((IScope) this.param3).q(iTransaction2);
        } else {
            sentryGestureListener.c.getLogger().c(SentryLevel.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", iTransaction2.getName());
        }
    }

    /**
     * Checks three branches in order: p() true, then a non-null k(), then the AtomicBoolean gate.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        boolean p = task.p();
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.holder;
        if (p) {
            taskCompletionSource.d(task.l());
        } else if (task.k() != null) {
            taskCompletionSource.c(task.k());
        } else if (((AtomicBoolean) this.param3).getAndSet(true)) {
            ((CancellationTokenSource) this.mediaLoadData).a();
        }
        // The same Tasks.e(null) result is returned whichever branch ran.
        return Tasks.e(null);
    }

    /**
     * Runs inside the synchronization guard. It first hands the context and event to the
     * scheduler's d field, then passes the same context with the value 1 to its a field.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.holder;
        defaultScheduler.d.b1((TransportContext) this.param3, (EventInternal) this.mediaLoadData);
        defaultScheduler.a.a((TransportContext) this.param3, 1);
        return null;
    }

    /**
     * Needs the five-argument constructor, since the holder must be an EventTime and param3 an
     * IOException.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).o((AnalyticsListener.EventTime) this.holder, (MediaLoadData) this.mediaLoadData, (IOException) this.param3);
    }

    @Override // com.huawei.hmf.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        String responseToken = ((UserDetectResponse) obj).getResponseToken();
        // A null token, or one for which StringsKt.B returns true, is set to null so that a single
        // check below covers both cases.
        if (responseToken == null || StringsKt.B(responseToken)) {
            responseToken = null;
        }
        CaptchaService.Callback callback = (CaptchaService.Callback) this.holder;
        if (responseToken == null) {
            callback.onError(HuaweiCaptchaService.createException((HuaweiCaptchaService) this.param3, "Captcha token is null or blank"));
        } else {
            // The string in mediaLoadData, the third constructor argument, is paired with the
            // token.
            callback.onSuccess(new HuaweiCaptcha((String) this.mediaLoadData, responseToken));
        }
    }
}
