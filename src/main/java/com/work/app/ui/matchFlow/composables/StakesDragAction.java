/*
 * A no-argument callback that launches a coroutine in the given scope with the full drag context.
 * That context is the animatable, decay spec, velocity tracker, pointer scope, map, flag, index
 * and two mutable states. Kind 0 selects one coroutine body and any other value selects the other,
 * and both receive the same arguments in the same order.
 */
package com.work.app.ui.matchFlow.composables;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StakesDragAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final VelocityTracker tracker;
    public final DecayAnimationSpec spec;
    public final Animatable animatable;
    public final Map map;
    public final boolean flag;
    public final PointerInputScope pointerScope;
    public final int index;
    public final MutableState offsetState;
    public final MutableState dragState;

    /**
     * The last int is the kind selector and the int before the two states is the index, so the two
     * ints must not be swapped when constructing.
     */
    public StakesDragAction(CoroutineScope coroutineScope, VelocityTracker velocityTracker, DecayAnimationSpec decayAnimationSpec, Animatable animatable, Map map, boolean z, PointerInputScope pointerInputScope, int i, MutableState mutableState, MutableState mutableState2, int i2) {
        this.kind = i2;
        this.scope = coroutineScope;
        this.tracker = velocityTracker;
        this.spec = decayAnimationSpec;
        this.animatable = animatable;
        this.map = map;
        this.flag = z;
        this.pointerScope = pointerInputScope;
        this.index = i;
        this.offsetState = mutableState;
        this.dragState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Launched with no extra context and the default start; the action returns Unit
                // without waiting, and the Job is discarded.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FullScreenStakesViewKt$stakesDragModifier$4$1$1$1$1(this.index, this.animatable, this.spec, this.offsetState, this.dragState, this.pointerScope, this.tracker, this.map, null, this.flag));
                return Unit.INSTANCE;
            default:
                // Differs from kind 0 only in which coroutine body is built, and it passes the
                // same arguments in the same order.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FullScreenStakesViewKt$stakesDragModifier$4$1$1$2$1(this.index, this.animatable, this.spec, this.offsetState, this.dragState, this.pointerScope, this.tracker, this.map, null, this.flag));
                return Unit.INSTANCE;
        }
    }
}
