/*
 * One Function0 class does three jobs over a PluginGeneratedSerialDescriptor, picked by variant at
 * each invoke. Variant 0 returns the child serializers of the descriptor's GeneratedSerializer b.
 * Variant 1 collects the descriptors of b's type-parameter serializers and passes that list to
 * Platform_commonKt.b. Every other variant passes the descriptor and its lazily computed array j
 * to PluginGeneratedSerialDescriptorKt.a.
 */
package serialization.descriptors;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PluginChildSerializers implements Function0 {

    public final int variant;

    public final PluginGeneratedSerialDescriptor descriptor;

    public PluginChildSerializers(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int variant) {
        this.variant = variant;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                GeneratedSerializer generatedSerializer = this.descriptor.b;
                KSerializer[] childSerializers = generatedSerializer == null ? null : generatedSerializer.childSerializers();
                // A missing serializer and a null array both fall back to the shared empty array,
                // so variant 0 never returns null.
                if (childSerializers == null) {
                    childSerializers = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
                }
                return childSerializers;
            case 1:
                GeneratedSerializer generatedSerializer2 = this.descriptor.b;
                KSerializer[] typeParametersSerializers = generatedSerializer2 == null ? null : generatedSerializer2.typeParametersSerializers();
                // The list stays null when there is no serializer or no type-parameter array, and
                // Platform_commonKt.b then receives that null. Otherwise the descriptors keep the
                // serializers' order.
                ArrayList arrayList = null;
                if (typeParametersSerializers != null) {
                    arrayList = new ArrayList(typeParametersSerializers.length);
                    for (KSerializer kSerializer : typeParametersSerializers) {
                        arrayList.add(kSerializer.getDescriptor());
                    }
                }
                return Platform_commonKt.b(arrayList);
            default:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
                // getValue computes j on first access, and the value must be a SerialDescriptor
                // array or the cast throws.
                return PluginGeneratedSerialDescriptorKt.a(pluginGeneratedSerialDescriptor, (SerialDescriptor[]) ((Lazy) pluginGeneratedSerialDescriptor.j).getValue());
        }
    }
}
