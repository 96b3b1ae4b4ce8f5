/*
 * Fills a class descriptor for a sealed hierarchy with two elements: a string "type" and a
 * contextual "value" whose sub-elements are the descriptors of every registered subclass, each
 * keyed by its serial name.
 */
package serialization.descriptors

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class SealedDescriptorBuilder(
    private val serializer: SealedClassSerializer<*>,
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(classBuilder: ClassSerialDescriptorBuilder) {
        classBuilder.apply {
            element(
                elementName = "type",
                descriptor = String.serializer().descriptor,
            )

            element(
                elementName = "value",
                descriptor = buildSerialDescriptor(
                    serialName = "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                    kind = SerialKind.CONTEXTUAL,
                ) {
                    // The destructured serializer shadows the outer field, so each entry adds its
                    // own subclass descriptor.
                    serializer.serialName2Serializer.forEach { (name, serializer) ->
                        element(
                            elementName = name,
                            descriptor = serializer.descriptor,
                        )
                    }
                },
            )

            annotations = serializer._annotations
        }
    }
}
