/*
 * Delivers a stored int to an IntConsumer when run, so the value can be handed on later, for
 * example from a posted task. A selector value chooses between a legacy branch and a non-legacy
 * branch of the handwriting-gesture code. Both branches end by passing the same value to the
 * consumer.
 */
package androidx.compose.foundation.text.input.internal;

import java.util.function.IntConsumer;

public final class b_2 implements Runnable {
    public final int a;
    public final IntConsumer b;
    public final int c;

    /**
     * The argument order differs from the field order: consumer, then the value, then the selector
     * stored in a.
     */
    public b_2(IntConsumer intConsumer, int i, int classId) {
        this.a = classId;
        this.b = intConsumer;
        this.c = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.c;
        IntConsumer intConsumer = this.b;
        // Selector 0 takes the legacy branch and any other value takes the default one; either way
        // accept(c) is called exactly once.
        switch (this.a) {
            case 0:
                final Api34LegacyPerformHandwritingGestureImpl api34LegacyPerformHandwritingGestureImpl = Api34LegacyPerformHandwritingGestureImpl.a;
                intConsumer.accept(i);
                return;
            default:
                final Api34PerformHandwritingGestureImpl api34PerformHandwritingGestureImpl = Api34PerformHandwritingGestureImpl.a;
                intConsumer.accept(i);
                return;
        }
    }
}
