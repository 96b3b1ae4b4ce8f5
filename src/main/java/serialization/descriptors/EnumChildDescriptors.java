/*
 * Function0 that builds count serial descriptors, one per index. Each comes from
 * SerialDescriptorsKt.d with the name serialName, a dot and the enum descriptor's e entry at that
 * index, plus StructureKind.OBJECT and an empty child array.
 */
package serialization.descriptors;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class EnumChildDescriptors implements Function0 {

    public final int count;

    public final String serialName;

    public final EnumDescriptor descriptor;

    public EnumChildDescriptors(int count, String serialName, EnumDescriptor enumDescriptor) {
        this.count = count;
        this.serialName = serialName;
        this.descriptor = enumDescriptor;
    }

    @Override
    public final Object invoke() {
        int total = this.count;
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[total];
        // count must not exceed e's length or indexing throws. A count of 0 yields an empty array,
        // and serialName "Color" with entry "RED" gives "Color.RED".
        for (int index = 0; index < total; index++) {
            serialDescriptorArr[index] = SerialDescriptorsKt.d(this.serialName + '.' + this.descriptor.e[index], StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0]);
        }
        return serialDescriptorArr;
    }
}
