/*
 * Handles each drag movement event. It casts its two arguments to the pointer change and the drag
 * offset, then launches a MiniPlayerDragUpdate coroutine with them, the offset Animatable and the
 * velocity tracker.
 */
package com.work.app.ui.miniPlayerFlow;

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

public final class PointerDragHandler implements Function2 {
    public final CoroutineScope scope;
    public final Animatable offsetAnimatable;
    public final VelocityTracker velocityTracker;

    public PointerDragHandler(CoroutineScope scope, Animatable offsetAnimatable, VelocityTracker velocityTracker) {
        this.scope = scope;
        this.offsetAnimatable = offsetAnimatable;
        this.velocityTracker = velocityTracker;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The casts fix the argument order: the change comes first, then the Offset. Swapping them
        // at the call site throws ClassCastException.
        PointerInputChange change = (PointerInputChange) o;
        Offset dragAmount = (Offset) o1;
        MiniPlayerDragUpdate block = new MiniPlayerDragUpdate(offsetAnimatable,
                dragAmount, velocityTracker, change);
        // One coroutine is launched per movement event, and nothing here orders or cancels the
        // earlier ones.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> block.invoke(c));
        return Unit.INSTANCE;
    }
}
