/*
 * Handles a pointer change and an Offset by launching a coroutine in the captured scope that
 * receives the Animatable, the offset and the drag state. Only the Offset, not the pointer change,
 * is handed to the coroutine. Each event starts its own coroutine, and invoke returns Unit
 * immediately.
 */
package com.work.app.ui.storiesFlow;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class StoriesPointerDragHandler implements Function2 {
    public final CoroutineScope scope;
    public final Animatable animatable;
    public final MutableState dragState;

    /**
     * The parameter order differs from the field order: the scope comes last here but is stored
     * first.
     */
    public StoriesPointerDragHandler(Animatable animatable, MutableState mutableState, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.animatable = animatable;
        this.dragState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Either cast throws ClassCastException on an argument of the wrong type, before any
        // coroutine starts.
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        Offset offset = (Offset) obj2;
        // Every call shares the same Animatable and drag state, so coroutines launched by rapid
        // events all act on them.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoriesContentKt$storiesContainerDecoration$3$1$1$3$1(this.animatable, offset, this.dragState, null));
        return Unit.INSTANCE;
    }
}
