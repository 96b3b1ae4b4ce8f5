/*
 * Acts as a fling callback. Each invoke builds a MiniPlayerFlingSettle from the tracker, decay
 * spec, offset Animatable, maximum offset and dragBounce, then starts it in the given scope
 * without waiting for it.
 */
package com.work.app.ui.miniPlayerFlow;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MiniPlayerFlingAction implements Function0 {
    public final CoroutineScope scope;
    public final VelocityTracker velocityTracker;
    public final DecayAnimationSpec decaySpec;
    public final Animatable offsetAnimatable;
    public final float maxOffsetFloat;
    public final float dragBounce;

    public MiniPlayerFlingAction(CoroutineScope scope, VelocityTracker velocityTracker, DecayAnimationSpec decaySpec,
            Animatable offsetAnimatable, float maxOffsetFloat, float dragBounce) {
        this.scope = scope;
        this.velocityTracker = velocityTracker;
        this.decaySpec = decaySpec;
        this.offsetAnimatable = offsetAnimatable;
        this.maxOffsetFloat = maxOffsetFloat;
        this.dragBounce = dragBounce;
    }

    @Override
    public final Object invoke() {
        // The float fields are fixed at construction. Only the tracker and the Animatable are
        // shared objects whose contents can change between calls.
        MiniPlayerFlingSettle block = new MiniPlayerFlingSettle(velocityTracker,
                decaySpec, offsetAnimatable, maxOffsetFloat, dragBounce);
        // The returned Job is dropped, so this callback cannot cancel or join the settle coroutine
        // it starts.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> block.invoke(c));
        return Unit.INSTANCE;
    }
}
