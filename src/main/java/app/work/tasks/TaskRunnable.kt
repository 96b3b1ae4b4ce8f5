/*
 * Serves as a Runnable whose mode picks one of fourteen jobs. The two untyped fields, context and
 * readyCondition, act as that job's inputs, and each job casts them to the types it expects, so a
 * wrong pairing throws ClassCastException only when run. Modes 7 to 11 hand a media metrics event
 * from readyCondition to the listener's d. Modes 5 and 6 pass work ids to CancelWorkRunnable.a.
 * The rest update shared state and then notify.
 */
package app.work.tasks

import android.content.Context
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.firestore.util.ExponentialBackoff
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext

class TaskRunnable (
    val mode: Int,
    val context: Any?,
    val readyCondition: Any?
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> runExponentialBackoff()
            1 -> runLongContinuation()
            2 -> runAudioManagerCompat()
            3 -> runConstraintListeners()
            4 -> runStateHandler()
            5 -> runWorkDatabase()
            6 -> cancelWorkById()
            7 -> runTrackChangeEvent()
            8 -> runNetworkEvent()
            9 -> runPlaybackErrorEvent()
            10 -> runPlaybackMetrics()
            11 -> runPlaybackStateEvent()
            12 -> notifyAudioListener()
            else -> runEventHandler()
        }
    }

    private fun runExponentialBackoff() {
        (context as ExponentialBackoff).run {
            // Stores the current epoch milliseconds before running readyCondition.
            lastAttemptTime = Date().time
            (readyCondition as com.google.firebase.firestore.remote.a_2).run()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun runLongContinuation() {
        context as CancellableContinuationImpl<Unit>
        val unit: Unit = Unit
        // with(context) brings the continuation into scope so its resumeUndispatched can be called
        // on the HandlerContext. It resumes with Unit in the calling thread instead of
        // dispatching.
        with(context) { (readyCondition as HandlerContext).resumeUndispatched(unit) }
    }

    private fun runAudioManagerCompat() {
        // getSystemService may return null, and null is stored as is. The field is written before
        // b() is called on the ConditionVariable.
        AudioManagerCompat.a = (context as Context).getSystemService("audio") as AudioManager?
        (readyCondition as ConditionVariable).b()
    }

    private fun runConstraintListeners() {
        // Every listener receives the same tracker value e, and an empty list does nothing.
        for (listener in context as List<ConstraintListener<Any?>>) {
            listener.onConstraintChanged((readyCondition as ConstraintTracker<*>).e)
        }
    }

    private fun runStateHandler() {
        with(context as BackgroundThreadStateHandler<Any?>) {
            val previousState = d
            d = readyCondition
            // The old and new state reach c.a only when they differ by equals, so storing an equal
            // value notifies nobody.
            if (previousState != readyCondition) c.a(previousState, readyCondition)
        }
    }

    private fun runWorkDatabase() {
        // Makes one call per id from t().m(), and none when the list is empty.
        for (id in (context as WorkDatabase).t().m()) {
            CancelWorkRunnable.a(readyCondition as WorkManagerImpl, id)
        }
    }

    private fun cancelWorkById() {
        // The UUID is passed in its string form.
        val id = (readyCondition as UUID).toString()
        CancelWorkRunnable.a(context as WorkManagerImpl, id)
    }

    private fun runTrackChangeEvent() {
        (context as MediaMetricsListener).d.reportTrackChangeEvent(readyCondition as TrackChangeEvent)
    }

    private fun runNetworkEvent() {
        (context as MediaMetricsListener).d.reportNetworkEvent(readyCondition as NetworkEvent)
    }

    private fun runPlaybackErrorEvent() {
        (context as MediaMetricsListener).d.reportPlaybackErrorEvent(readyCondition as PlaybackErrorEvent)
    }

    private fun runPlaybackMetrics() {
        (context as MediaMetricsListener).d.reportPlaybackMetrics(readyCondition as PlaybackMetrics)
    }

    private fun runPlaybackStateEvent() {
        (context as MediaMetricsListener).d.reportPlaybackStateEvent(readyCondition as PlaybackStateEvent)
    }

    private fun notifyAudioListener() {
        (context as AudioRendererEventListener.EventDispatcher).b.d(readyCondition as String)
    }

    private fun runEventHandler() {
        ((context as Map.Entry<*, *>).key as EventHandler<Any?>).handle(readyCondition as Event<Any?>)
    }
}
