// kotlinx.serialization internals used for the generated serializers below
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factories

import com.sellanor.chatsdk.src.domain.models.MessageType
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.HistoryFilter
import com.work.app.model.KoinHelper
import com.work.app.model.UpdateBy
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.other.resolveContextString
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent
import com.work.app.ui.shareBetFlow.ShareBetDialogViewState
import com.work.app.uiCoreCompose.components.lottie.LottieProvider

import java.util.LinkedHashMap

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

/**
 * Acts as a no-argument function whose result is chosen by index. Nothing is cached here, so each
 * invoke runs its branch again. Indices 4, 5, 13 and 27 post a scroll event on every call. Any
 * index outside 0–28, negatives included, falls to the else branch.
 */
class IndexedProvider(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> {
            // Indices 0 and 1 both yield a serializer for a list of strings.
            ListSerializer(String.serializer())
        }
        1 -> {
            ListSerializer(String.serializer())
        }

        2 -> {
            // The text is resolved at invoke time, not at construction.
            R.string.bet_controller_min_label_part.resolveContextString(null)
        }

        3 -> {
            R.string.bet_controller_max_label_part.resolveContextString(null)
        }

        4 -> {
            // The route template is passed with its placeholders unfilled. The explicit Unit below
            // makes the branch return Unit whatever scrollContent returns.
            GlobalEventsHolder.scrollContent("/favourite_matches/{screen_bundle}/{no_anim}")
            Unit
        }

        5 -> {
            GlobalEventsHolder.scrollContent("/notifications/{screen_bundle}/{no_anim}")
            Unit
        }

        6 -> {
            false
        }

        7 -> {
            UpdateBy.serializer()
        }

        8 -> {
            Unit
        }

        9 -> {
            // Returns a new empty insertion-ordered map on each call, so no two callers share one.
            LinkedHashMap<Any?, Any?>()
        }

        10 -> {
            // Serial names of the entries differ from the enum constant names
            val values = MessageType.values()
            // Names are matched to constants by position, so their order must follow MessageType's
            // declaration order.
            val names = arrayOf<String?>("uiReady", "hideChatWindow", "newMessage")
            val entryAnnotations = arrayOf<Array<Annotation>?>(null, null, null)
            val descriptor = EnumDescriptor("com.sellanor.chatsdk.src.domain.models.MessageType", values.size)
            // getOrNull falls back to the constant's own name. If MessageType had a fourth
            // constant, it would be serialized under its plain name.
            values.forEachIndexed { i, value ->
                descriptor.addElement(names.getOrNull(i) ?: value.name)
                // Every annotation slot is null, so nothing is pushed onto the descriptor.
                entryAnnotations.getOrNull(i)?.forEach { annotation ->
                    descriptor.pushAnnotation(annotation)
                }
            }
            EnumSerializer("com.sellanor.chatsdk.src.domain.models.MessageType", values, descriptor)
        }

        11 -> {
            KoinHelper.mainNavCmdPipeline
        }

        12 -> {
            // Serializer for the singleton PhoneConfig, with no extra annotations.
            ObjectSerializer("com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent.ChildConfig.PhoneConfig", RealSignUpFlowComponent.ChildConfig.PhoneConfig, arrayOf())
        }

        13 -> {
            GlobalEventsHolder.scrollContent("/live_videos/{screen_bundle}/{no_anim}")
            Unit
        }

        14 -> {
            ShareBetDialogViewState(
                100,
                R.string.done.resolveContextString(null)
            )
        }

        15 -> {
            // For example, if app_name resolves to "X", this returns "X (share bet).gif". Indices
            // 16 and 17 differ only in the extension.
            R.string.app_name.resolveContextString(null) + " (share bet).gif"
        }

        16 -> {
            R.string.app_name.resolveContextString(null) + " (share bet).png"
        }

        17 -> {
            R.string.app_name.resolveContextString(null) + " (share bet).mp4"
        }

        18 -> {
            Unit
        }

        19 -> {
            Unit
        }

        20 -> {
            // Returns a fresh mutable list per call.
            mutableListOf<Any?>()
        }

        21 -> {
            mutableListOf<Any?>()
        }

        22 -> {
            // Indices 22–25 return descriptors, not serializers.
            JsonPrimitiveSerializer.descriptor
        }

        23 -> {
            JsonNullSerializer.descriptor
        }

        24 -> {
            JsonObjectSerializer.descriptor
        }

        25 -> {
            JsonArraySerializer.descriptor
        }

        26 -> {
            // Unlike index 10, this uses the constant names as serial names.
            createSimpleEnumSerializer("com.work.app.model.HistoryFilter", HistoryFilter.values())
        }

        27 -> {
            GlobalEventsHolder.scrollContent("/secret_main/{screen_bundle}/{no_anim}")
            Unit
        }

        28 -> {
            LottieProvider.serializer()
        }

        else -> {
            Action.serializer()
        }
    }
}
