/*
 * A no-op callback for the video-stake popup: invoking it only reads a stable marker and returns
 * Unit.
 */
package com.work.app.ui.popupWindowFlow.videoStakeClick;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoStakeClickAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int stable = ComposableSingletons$VideoStakeClickPWKt$1.$stable;
        return Unit.INSTANCE;
    }
}
