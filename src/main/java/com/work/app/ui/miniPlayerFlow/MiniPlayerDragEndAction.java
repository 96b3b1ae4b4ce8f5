/*
 * Serves as a drag-end callback. Each invoke builds a MiniPlayerDragEndSettle from the velocity
 * tracker, decay spec, offset Animatable, vertical drag limit, padding values and drag threshold,
 * then launches it in the given scope. The tracker, spec, Animatable and padding values are held
 * as references, not copies.
 */
package com.work.app.ui.miniPlayerFlow;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MiniPlayerDragEndAction implements Function0 {
    public final CoroutineScope scope;
    public final VelocityTracker velocityTracker;
    public final DecayAnimationSpec decaySpec;
    public final Animatable offsetAnimatable;
    public final float maxVerticalDrag;
    public final MiniPlayerPaddingValues paddingValues;
    public final float dragThreshold;

    public MiniPlayerDragEndAction(CoroutineScope scope, VelocityTracker velocityTracker, DecayAnimationSpec decaySpec,
            Animatable offsetAnimatable, float maxVerticalDrag, MiniPlayerPaddingValues paddingValues, float dragThreshold) {
        this.scope = scope;
        this.velocityTracker = velocityTracker;
        this.decaySpec = decaySpec;
        this.offsetAnimatable = offsetAnimatable;
        this.maxVerticalDrag = maxVerticalDrag;
        this.paddingValues = paddingValues;
        this.dragThreshold = dragThreshold;
    }

    @Override
    public final Object invoke() {
        // A new block is built on every call, so each drag end gets its own settle work with the
        // values this action captured at construction.
        MiniPlayerDragEndSettle block = new MiniPlayerDragEndSettle(velocityTracker,
                decaySpec, offsetAnimatable, maxVerticalDrag, paddingValues, dragThreshold);
        // The lambda adapts the block to the (scope, continuation) shape that launch needs. The
        // scope argument is ignored and only the continuation is passed on.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> block.invoke(c));
        return Unit.INSTANCE;
    }
}
