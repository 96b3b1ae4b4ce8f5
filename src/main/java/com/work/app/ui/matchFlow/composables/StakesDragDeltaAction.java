/*
 * A two-argument callback for drag updates. It takes a pointer change and an offset, builds a
 * coroutine body with the shared animatable and velocity tracker, and launches it in the given
 * scope.
 */
package com.work.app.ui.matchFlow.composables;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StakesDragDeltaAction implements Function2 {
    public final CoroutineScope scope;
    public final Animatable animatable;
    public final VelocityTracker tracker;

    public StakesDragDeltaAction(CoroutineScope coroutineScope, Animatable animatable, VelocityTracker velocityTracker) {
        this.scope = coroutineScope;
        this.animatable = animatable;
        this.tracker = velocityTracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to PointerInputChange and the second to Offset. The order
        // matters, because a value of another type throws ClassCastException.
        FullScreenStakesViewKt$stakesDragModifier$4$1$1$3$1 fullScreenStakesViewKt$stakesDragModifier$4$1$1$3$1 = new FullScreenStakesViewKt$stakesDragModifier$4$1$1$3$1(this.animatable, (Offset) obj2, this.tracker, (PointerInputChange) obj, null);
        // Each call launches a separate coroutine and returns at once without waiting, so several
        // updates may run at the same time.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, fullScreenStakesViewKt$stakesDragModifier$4$1$1$3$1);
        return Unit.INSTANCE;
    }
}
