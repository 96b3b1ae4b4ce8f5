package app.state.serialization

import com.arkivanov.essenty.statekeeper.SerializableContainer
import com.arkivanov.essenty.statekeeper.SerializableContainerKt

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.BuiltinSerializersKt

/**
 * Moves values into and out of a [SerializableContainer] with [serializer], chosen by [selector]:
 *  0: value -> container (null for a null value)
 *  1: container -> value, which must not be null
 *  2: list -> container, using a list serializer
 *  else: container -> list, which must not be null
 * Each returns null when [serializer] is null.
 */
class SerializerStateFunction(
    val serializer: KSerializer<*>?,
    val selector: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // A null value gives null, even when the serializer is present.
            0 -> serializer?.let { if (p1 != null) SerializableContainerKt.a(p1, it as SerializationStrategy<Any>) else null }
            1 -> {
                // The cast runs before the serializer null check, so a wrong argument type throws
                // even when `serializer` is null.
                val container = p1 as SerializableContainer
                // A decoded null throws IllegalStateException instead of being returned.
                serializer?.let { container.a(it as DeserializationStrategy<*>) ?: error("Required value was null.") }
            }
            2 -> {
                val list = p1 as List<*>
                // Elements go through a list serializer built from `ser`.
                serializer?.let { ser -> SerializableContainerKt.a(list, BuiltinSerializersKt.a(ser as KSerializer<Any?>)) }
            }
            else -> {
                // This casts `p1` before the null check, like selector 1. The decoded value must
                // be a non-null List.
                val container = p1 as SerializableContainer
                serializer?.let { ser ->
                    (container.a(BuiltinSerializersKt.a(ser as KSerializer<Any?>)) ?: error("Required value was null.")) as List<*>
                }
            }
        }
    }
}
