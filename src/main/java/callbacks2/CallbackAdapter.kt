/*
 * Adapts one target object to several callback interfaces: a media SEI consumer, a Firebase
 * component factory, a transport transformer, a media3 listener event and a window-insets
 * listener. Every override except apply casts target to the class it needs, so one instance serves
 * only the interface that matches its target. The type code matters only in the component factory
 * and the listener event, where it picks the branch.
 */
package callbacks2

import android.content.Context
import android.util.Log
import android.view.View
import androidx.constraintlayout.compose.State
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.ts.SeiReader
import com.google.android.datatransport.Transformer
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.platforminfo.UserAgentPublisher
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.sellanor.chatsdk.src.core.managers.WindowInsetManager
import java.util.concurrent.Executor
import kotlin.text.Charsets

class CallbackAdapter(val target: Any?, val type: Int) :
    ReorderingSeiMessageQueue.SeiConsumer,
    ComponentFactory<Any?>,
    Transformer<Any?, Any?>,
    ListenerSet.Event<Any?>,
    OnApplyWindowInsetsListener {

    /**
     * Multiplies by the density of the target's k. For example, a density of 2.0 and 16 dp give 32
     * px.
     */
    fun dpToPx(dp: Float): Float {
        val density = (target as State).k.density
        return density * dp
    }

    override fun a(
        timestamp: Long,
        buffer: ParsableByteArray
    ) {
        CeaUtil.a(timestamp, buffer, (target as SeiReader).b)
    }

    override fun apply(obj: Any?): Any? {
        val sessionEvent = obj as SessionEvent
        // The event is encoded to a string and returned as UTF-8 bytes.
        val encode: String = SessionEvents.b.b(sessionEvent)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return encode.toByteArray(Charsets.UTF_8)
    }

    override fun c(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val manager = target as WindowInsetManager
        val systemInsets: Insets = insets.getInsets(519)
        val imeInsets: Insets = insets.getInsets(8)
        // Padding is set to the system insets only when the IME bottom inset is zero and the
        // manager's flag b is false; otherwise the existing padding is kept. In both cases the
        // insets are returned unchanged, not consumed.
        if (imeInsets.bottom == 0 && !manager.b) {
            v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        }
        return insets
    }

    override fun b(componentContainer: ComponentContainer): Any? =
        when (type) {
            1 -> DefaultHeartBeatController(
                componentContainer.a(Context::class.java),
                componentContainer.a(FirebaseApp::class.java).d(),
                componentContainer.c(Qualified.a(HeartBeatConsumer::class.java)),
                componentContainer.f(UserAgentPublisher::class.java),
                componentContainer.e(target as Qualified<*>) as Executor
            )

            else -> target
        }

    override fun invoke(obj: Any?) {
        val eventListener = obj as Player.Listener
        // Type 3 delivers cues, type 4 delivers metadata, and any other type delivers a video-size
        // change, each cast from target.
        when (type) {
            3 -> eventListener.onCues(target as CueGroup)
            4 -> eventListener.onMetadata(target as Metadata)
            else -> eventListener.onVideoSizeChanged(target as VideoSize)
        }
    }
}
