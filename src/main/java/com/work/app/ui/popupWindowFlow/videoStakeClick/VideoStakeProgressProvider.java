/*
 * Reports the current value of a Lottie animation as a float each time it is invoked, so callers
 * read the latest progress rather than a value captured at construction.
 */
package com.work.app.ui.popupWindowFlow.videoStakeClick;

import com.airbnb.lottie.compose.LottieAnimatable;

import kotlin.jvm.functions.Function0;

public final class VideoStakeProgressProvider implements Function0 {
    public final LottieAnimatable animatable;

    public VideoStakeProgressProvider(LottieAnimatable animatable) {
        this.animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ComposableSingletons$VideoStakeClickPWKt$2 singleton = ComposableSingletons$VideoStakeClickPWKt$2.INSTANCE;
        return ((Number) this.animatable.getValue()).floatValue();
    }
}
