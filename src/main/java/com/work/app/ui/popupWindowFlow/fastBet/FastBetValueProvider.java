/*
 * Supplies a float on demand for the fast-bet popup, with the constructor's kind choosing how
 * source is read: kinds 0 and 1 treat it as a LottieAnimatable, and any other kind treats it as a
 * PreFastBetState.
 */
package com.work.app.ui.popupWindowFlow.fastBet;

import com.airbnb.lottie.compose.LottieAnimatable;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class FastBetValueProvider implements Function0 {
    public final int kind;
    public final Object source;

    public FastBetValueProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object source = this.source;
        // The runtime type of source must match kind, because a mismatch fails with
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                {
                    ComposableSingletons$FastBetPWKt$lambda$840377066$1 singleton = ComposableSingletons$FastBetPWKt$lambda$840377066$1.INSTANCE;
                    return ((Number) ((LottieAnimatable) source).getValue()).floatValue();
                }
            case 1:
                {
                    ComposableSingletons$FastBetPWKt$lambda$840377066$1 singleton = ComposableSingletons$FastBetPWKt$lambda$840377066$1.INSTANCE;
                    return RangesKt.d(((Number) ((LottieAnimatable) source).getValue()).floatValue(), 0.5F);
                }
            default:
                {
                    ComposableSingletons$FastBetPWKt$lambda$840377066$1 singleton = ComposableSingletons$FastBetPWKt$lambda$840377066$1.INSTANCE;
                    // Converts a percentage to a fraction, so a progressPercent of 40 yields 0.4F.
                    return ((FastBetPWViewState.PreFastBetState) source).progressPercent / 100.0F;
                }
        }
    }
}
