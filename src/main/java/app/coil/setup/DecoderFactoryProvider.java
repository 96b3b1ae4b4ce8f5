/*
 * Wraps one Decoder.Factory as a Function0 whose invoke returns a single-element list holding that
 * factory, the List-returning shape that ComponentListCollector invokes.
 */
package app.coil.setup;

import coil3.decode.Decoder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DecoderFactoryProvider implements Function0 {
    public final int kind;

    public final Decoder.Factory factory;

    public /* synthetic */ DecoderFactoryProvider(final Decoder.Factory factory, final int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        return CollectionsKt.listOf(this.factory);
    }
}
