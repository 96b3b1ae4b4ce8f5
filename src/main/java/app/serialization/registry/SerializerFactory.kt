/*
 * Supplies a value chosen by registryIndex on each call. Most results are kotlinx.serialization
 * serializers for lists, sets and maps of model types. Other indices return resolver objects, new
 * mutable Compose states, the result of a navigation event call, or a thrown error. Because the
 * result is typed Any, callers must know which index yields which type and cast it themselves.
 */
package app.serialization.registry

import androidx.compose.runtime.mutableStateOf

import com.work.adminapi.model.CategoryInfo
import com.work.adminapi.model.CategoryTag
import com.work.adminapi.model.MainMediaSection
import com.work.adminapi.model.OtherSection
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.services.resolver.LiveChatRemoteMessageResolver
import com.work.app.services.resolver.SmsRemoteMessageResolver
import com.work.app.ui.authorization.utils.ErrorEvent
import com.work.clickhouseapi.model.DepositMessage
import com.work.clickhouseapi.model.PageVisitMessage
import com.work.clickhouseapi.model.WithdrawMessage

import kotlin.reflect.KClass

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Lazily created serializers, resolvers and default values, selected by index.
 */
internal class SerializerFactory(private val registryIndex: Int) : () -> Any {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any = when (registryIndex) {
        0 -> ListSerializer(DepositMessage.serializer())
        1 -> ListSerializer(WithdrawMessage.serializer())
        2 -> ListSerializer(PageVisitMessage.serializer())
        // Index 3 always throws IllegalStateException instead of returning a value.
        3 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
        4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 -> Unit
        // The resolvers are objects; 17 repeats 15 and 18 repeats 16.
        15 -> SmsRemoteMessageResolver
        16 -> LiveChatRemoteMessageResolver
        17 -> SmsRemoteMessageResolver
        18 -> LiveChatRemoteMessageResolver
        // The subclass array and the serializer array must list the same subclasses in the same
        // order, because they are paired by position.
        19 -> SealedClassSerializer(
            "com.work.app.ui.authorization.utils.ErrorEvent",
            ErrorEvent::class,
            arrayOf<KClass<out ErrorEvent>>(
                ErrorEvent.CommonError::class,
                ErrorEvent.HandledError::class,
                ErrorEvent.SpecialError::class,
            ),
            arrayOf<KSerializer<out ErrorEvent>>(
                ErrorEvent.CommonError.serializer(),
                ErrorEvent.HandledError.serializer(),
                ErrorEvent.SpecialError.serializer(),
            ),
        )
        // Each call returns a separate state holder starting at null; index 21 does the same
        // starting at false.
        20 -> mutableStateOf(null)
        21 -> mutableStateOf(false)
        22 -> {
            // Calls GlobalEventsHolder.scrollContent with this route pattern as a side effect and
            // returns Unit.
            GlobalEventsHolder.scrollContent("/special_offers/{screen_bundle}/{no_anim}")
            Unit
        }
        23 -> SetSerializer(CategoryInfo.serializer())
        24 -> ListSerializer(CategoryTag.serializer())
        // Both keys and values may be null; index 26 builds an identical map serializer.
        25 -> MapSerializer(String.serializer().nullable, String.serializer().nullable)
        26 -> MapSerializer(String.serializer().nullable, String.serializer().nullable)
        27 -> SetSerializer(Int.serializer())
        28 -> ListSerializer(MainMediaSection.serializer())
        else -> ListSerializer(OtherSection.serializer())
    }
}
