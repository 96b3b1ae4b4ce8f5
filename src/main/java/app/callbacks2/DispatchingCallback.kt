/*
 * Routes many unrelated library callback interfaces through one class. In methods that several
 * uses share, kind picks the branch, and first and second carry the objects each branch casts back
 * to its own types. The class keeps no state beyond these three immutable fields, so a caller must
 * pair the kind with the argument types that branch expects, or the casts throw
 * ClassCastException. The secondary constructors fix the kind: 26 for analytics events and 10 for
 * functions run on an executor. Methods that never read kind, such as create, cancel, then and
 * handle, take their meaning from the interface alone.
 */
package app.callbacks2

import android.content.Context
import android.net.Uri
import android.os.Trace
import android.text.Spannable
import android.text.style.URLSpan
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.work.DirectExecutor
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import com.appsflyer.internal.d
import com.arkivanov.decompose.Cancellation
import com.arkivanov.decompose.Relay
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.firestore.remote.GrpcCallProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.huawei.hmf.tasks.OnFailureListener
import com.work.app.captcha.CaptchaException
import com.work.app.captcha.CaptchaService
import com.work.app.captcha.HuaweiCaptchaService
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.CallToPhoneNavCmd
import com.work.app.model.navCmd.SendEmailToNavCmd
import com.work.app.model.navCmd.UrlNavCmd
import com.work.app.uiCoreCompose.components.composeLinkify.LinkifyContract
import com.work.app.uiCoreCompose.components.composeLinkify.LinkifyState
import com.work.app.util.isNetworkUrl
import com.work.app.util.parseUri
import com.work.networkext.utils.describeThrowable
import foreground.SetForegroundBlock
import io.grpc.Channel
import io.grpc.ManagedChannel
import io.grpc.MethodDescriptor
import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.AnrV2Integration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.cache.AndroidEnvelopeCache
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.util.LazyEvaluator
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback; [kind] selects the behaviour where one interface is used for several purposes.
 */
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Consumer<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    ScopeCallback,
    Scope.IWithTransaction,
    LazyEvaluator.Evaluator<Any?>,
    Scope.IWithPropagationContext,
    Cancellation,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnFailureListener,
    Continuation<ManagedChannel, Any?>,
    ComponentFactory<Any?>,
    LinkInteractionListener,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Deferred.DeferredHandler<Any?> {
    /**
     * Stores eventTime as first and value as second under kind 26. In invoke(item) kind 26 matches
     * no explicit case, so it goes to listener.b with value passed through uncast.
     */
    constructor(eventTime: EventTime, value: Any?, extra: Long) : this(26, eventTime, value)

    /**
     * Kind 10 falls to the else branch of attachCompleter, which casts first to ExecutorService
     * and second to Function0.
     */
    constructor(executor: ExecutorService, function: Function0<*>) : this(10, executor, function)

    /**
     * Only mutable baggage is filled from the scope (first) and options (second) and then frozen.
     * Once frozen, later calls with the same context leave it untouched.
     */
    override fun accept(propagationContext: PropagationContext) {
        val baggage = propagationContext.baggage
        if (baggage.isMutable) {
            baggage.setValuesFromScope(first as IScope, second as SentryOptions)
            baggage.freeze()
        }
    }

    /**
     * Kind 0 forwards media load data to a MediaSourceEventListener using the dispatcher's window
     * index and period id. Every other kind writes the last reported ANR marker.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val listener = t as MediaSourceEventListener
                val dispatcher = first as MediaSourceEventListener.EventDispatcher
                listener.G(dispatcher.windowIndex, dispatcher.mediaPeriodId, second as MediaLoadData)
            }

            else -> {
                val hint = t as AnrV2Integration.AnrV2Hint
                val cache = first as AndroidEnvelopeCache
                // The timestamp is nullable, and Kotlin's toString on null gives the text "null",
                // so a hint without a timestamp still writes a file with that text.
                val timestamp: Long? = hint.timestamp()
                val logger: ILogger = (second as SentryAndroidOptions).logger
                logger.log(SentryLevel.DEBUG, "Writing last reported ANR marker with timestamp %d", timestamp)
                val options: SentryOptions = cache.options
                val cacheDirPath = options.cacheDirPath
                // Without a cache directory the marker is skipped with a debug log and nothing is
                // thrown.
                if (cacheDirPath == null) {
                    options.logger.log(SentryLevel.DEBUG, "Cache dir path is null, the ANR marker will not be written")
                } else {
                    val file = File(cacheDirPath, "last_anr_report")
                    // FileOutputStream replaces any earlier marker. use closes the stream even
                    // when write fails, and the catch only logs at ERROR, so a disk failure never
                    // reaches the caller.
                    try {
                        FileOutputStream(file).use { stream ->
                            stream.write(timestamp.toString().toByteArray(AndroidEnvelopeCache.UTF_8))
                            stream.flush()
                        }
                    } catch (e: Throwable) {
                        options.logger.log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", e)
                    }
                }
            }
        }
    }

    /**
     * Wraps the component's own factory in a systrace section named by first.
     */
    override fun create(container: ComponentContainer): Any? {
        val name = (first as String)
        val component = (second as Component<*>)
        try {
            Trace.beginSection(name)
            return component.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun accept(transaction: ITransaction?) {
        // The comparison is by reference: t is called only when the transaction is the very object
        // held in the listener's e field.
        if (transaction === (first as SentryGestureListener).e) {
            (second as IScope).t()
        }
    }

    /**
     * Removes this subscriber (second) from the relay's set while holding relay.a. The minus
     * builds a new set that is assigned back, so code holding the old set keeps the old contents.
     * Removing a cell that is already gone leaves the set equal.
     */
    override fun cancel() {
        val relay = first as Relay<Any?>
        val cell = second as Function1<Any?, Unit>
        synchronized(relay.a) { relay.d = (relay.d as Set<Function1<Any?, Unit>>) - cell }
    }

    override fun then(task: Task<ManagedChannel>): Any? {
        val provider = first as GrpcCallProvider
        // Reading task.result throws when the channel task did not succeed, so a new call is built
        // only on a ready channel.
        val channel: Channel = task.result
        // Returns an already completed task holding the call for the method descriptor in second,
        // using the provider's call options.
        return Tasks.forResult(channel.newCall(second as MethodDescriptor<Any?, Any?>, provider.callOptions))
    }

    /**
     * The same provider goes to first and then to second, always in that order.
     */
    override fun handle(provider: Provider<Any?>) {
        (first as Deferred.DeferredHandler<Any?>).handle(provider)
        (second as Deferred.DeferredHandler<Any?>).handle(provider)
    }

    /**
     * Runs inside the synchronization guard. Kind 1 hands the persisted events to transport.c.w.
     * Any other kind reports dropped events.
     */
    override fun execute(): Any? {
        when (kind) {
            1 -> {
                val transport = first as Uploader
                val list = second as Iterable<PersistedEvent>
                transport.c.w(list)
            }

            else -> {
                val uploader = first as Uploader
                val dropped = second as HashMap<String, Int>
                // Each entry is reported once with its count widened to Long. For example, a map
                // with "x" to 3 gives one call with 3L and INVALID_PAYLOD. An empty map reports
                // nothing.
                for ((key, value) in dropped) {
                    uploader.i.d(
                        value.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        key
                    )
                }
            }
        }
        // The critical section always yields null.
        return null
    }

    /**
     * Bundles the flags with the collector's e into an Events object and passes it, together with
     * the player held in second, to onEvents.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        (listener as AnalyticsListener).onEvents(
            second as Player,
            AnalyticsListener.Events(
                flags,
                (first as DefaultAnalyticsCollector).e
            )
        )
    }

    /**
     * Both branches follow one pattern: a flag starts false and is set by a listener on the
     * completer's cancellation future. DirectExecutor runs that listener on the thread that
     * cancels. The flag and completer are then handed to d together with the work in second, and d
     * runs on the executor in first. If the future is null, no listener is added and the flag
     * stays false.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            9 -> {
                val loader = AtomicBoolean(false)
                val foregroundInfo = Runnable {
                    loader.set(true)
                }
                val immediate = DirectExecutor.INSTANCE
                val future = completer.cancellationFuture
                if (future != null) {
                    future.addListener(foregroundInfo, immediate)
                }
                val json = d(
                    loader,
                    completer,
                    second as SetForegroundBlock,
                    7
                )
                (first as SerialExecutor).execute(json)
                // CallbackToFutureAdapter uses the returned object only as a debug label. Other
                // kinds return Unit.
                return "setForegroundAsync"
            }

            else -> {
                val loader = AtomicBoolean(false)
                val stopReason = Runnable {
                    loader.set(true)
                }
                val immediate = DirectExecutor.INSTANCE
                val future = completer.cancellationFuture
                if (future != null) {
                    future.addListener(stopReason, immediate)
                }
                val json = d(
                    loader,
                    completer,
                    second as Function0<Unit>
                )
                (first as ExecutorService).execute(json)
            }
        }
        return Unit
    }

    override fun evaluate(): Any? {
        // For example, "12-34" becomes "1234". first is not read here.
        val idString = second as String
        // The short all-zero form stands for the empty UUID; dashes are stripped.
        return (if (idString == "0000-0000") "00000000-0000-0000-0000-000000000000" else idString).replace("-", "")
    }

    /**
     * Passes the listener, the scope and the transaction to scope.C inside an
     * ApplyTransactionCallback.
     */
    override fun run(scope: IScope) {
        scope.C(
            ApplyTransactionCallback(first as SentryGestureListener, scope, second as ITransaction)
        )
    }

    /**
     * Kind selects which AnalyticsListener method receives first as the EventTime and second as
     * the payload.
     */
    override fun invoke(item: Any?) {
        val listener = item as AnalyticsListener
        when (kind) {
            17 -> listener.onPlaybackParametersChanged(first as EventTime, second as PlaybackParameters)
            19 -> listener.onAudioAttributesChanged(first as EventTime, second as AudioAttributes)
            20 -> listener.onMetadata(first as EventTime, second as Metadata)
            21 -> listener.onTracksChanged(first as EventTime, second as Tracks)
            22 -> listener.g(first as EventTime, second as PlaybackException)
            23 -> listener.j(first as EventTime, second as DecoderCounters)
            24 -> listener.r(first as EventTime, second as Exception)
            // Both the VideoSize overload and the overload taking width, height, rotation and
            // pixel ratio are notified, in that order.
            25 -> {
                val videoSize = second as VideoSize
                listener.onVideoSizeChanged((first as EventTime), videoSize)
                listener.onVideoSizeChanged(
                    (first as EventTime),
                    videoSize.width,
                    videoSize.height,
                    videoSize.unappliedRotationDegrees,
                    videoSize.pixelWidthHeightRatio
                )
            }

            else -> listener.b((first as EventTime), second)
        }
    }

    /**
     * Only Url annotations are handled. The state's text is run through prepareText again to
     * rebuild its spans, and the first URLSpan whose url passes l against the clicked url is
     * chosen. If the prepared text is not Spannable or no span matches, the click does nothing.
     */
    override fun onClick(linkAnnotation: LinkAnnotation) {
        if (linkAnnotation is LinkAnnotation.Url) {
            val linkifyState = first as LinkifyState
            val customLinkify: CustomLinkify = linkifyState.customLinkify
            val safeText = linkifyState.text
            val context = second as Context
            val linkifyContract: LinkifyContract = linkifyState.contract
            val deepLinkAnalyzer: DeepLinkAnalyzer = linkifyState.deepLinkAnalyzer
            val annotatedString = customLinkify.prepareText(
                safeText,
                context,
                linkifyContract,
                deepLinkAnalyzer
            )
            val spanned = annotatedString as? Spannable
            if (spanned != null) {
                val urlSpan = spanned
                    .getSpans(0, spanned.lastIndex, URLSpan::class.java)
                    .firstOrNull { span -> span.url.l((linkAnnotation as LinkAnnotation.Url).url, false) }
                if (urlSpan != null) {
                    val url: String = urlSpan.url
                    // parseUri can return null. A null uri skips the tel and mailto checks, so
                    // such a link ends at the browser fallback.
                    val uri: Uri? = parseUri(url)
                    val navCmdFromDeepLink = deepLinkAnalyzer.analyze(
                        uri,
                        DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL)
                    )
                    // The checks run in a fixed order and the first hit returns: a deep link
                    // command, then a network url shown with the state's display type, then tel,
                    // then mailto. Moving a check would change which command wins.
                    if (navCmdFromDeepLink != null) {
                        linkifyContract.execute(navCmdFromDeepLink)
                        return
                    }
                    if (isNetworkUrl(url)) {
                        val webDisplayer = linkifyState.webDisplayType
                        linkifyContract.execute(UrlNavCmd(url, webDisplayer))
                        return
                    }
                    // The prefix test ignores case, so a url starting with "TEL:" also becomes a
                    // CallToPhoneNavCmd.
                    if (uri != null && url.startsWith("tel:", true)) {
                        linkifyContract.execute(CallToPhoneNavCmd(uri))
                        return
                    }
                    if (uri != null && url.startsWith("mailto:", true)) {
                        linkifyContract.execute(SendEmailToNavCmd(uri))
                        return
                    }
                    // Any link that no earlier check claimed opens in the browser, with the extra
                    // true flag.
                    linkifyContract.execute(
                        UrlNavCmd(
                            url,
                            WebDisplayType.BROWSER,
                            true
                        )
                    )
                }
            }
        }
    }

    override fun onFailure(exception: Exception?) {
        val callback = first as CaptchaService.Callback
        val service = second as HuaweiCaptchaService
        // With no exception, the service builds one with a fixed message. Otherwise the described
        // message and the original exception, kept as the cause, go into a CaptchaException.
        if (exception == null) {
            callback.handleException(
                HuaweiCaptchaService.createException(service, "Failed to get captcha token, no exception")
            )
        } else {
            val message = exception.describeThrowable()
            callback.handleException(CaptchaException(message, exception))
        }
    }
}
