/*
 * Launches one of two story-container coroutines in the captured scope, chosen by the branch value
 * fixed at construction. Both cases pass the same Animatable, WindowInfo, callback and visibility
 * state plus a trailing null, so they differ only in which coroutine class runs. The launched Job
 * is not kept, and invoke returns Unit at once.
 */
package com.work.app.ui.storiesFlow;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.WindowInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class StoriesDecorationAction implements Function0 {
    /**
     * Fixed at construction: 0 selects the first coroutine and any other value, such as 1 or -1,
     * selects the second.
     */
    public final int branch;
    public final CoroutineScope scope;
    public final Animatable animatable;
    public final WindowInfo windowInfo;
    public final Function2 action;
    public final MutableState visibleState;

    public StoriesDecorationAction(CoroutineScope coroutineScope, Animatable animatable, WindowInfo windowInfo, Function2 function2, MutableState mutableState, int i) {
        this.branch = i;
        this.scope = coroutineScope;
        this.animatable = animatable;
        this.windowInfo = windowInfo;
        this.action = function2;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                Function2 function2 = this.action;
                MutableState mutableState = this.visibleState;
                // Launch does not suspend the caller. The added context is empty, so the coroutine
                // runs with the scope's own context.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoriesContentKt$storiesContainerDecoration$3$1$1$1$1(this.animatable, this.windowInfo, function2, mutableState, null));
                break;
            default:
                Function2 function22 = this.action;
                MutableState mutableState2 = this.visibleState;
                // Every non-zero branch reaches this launch, with the same captured values as case
                // 0.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoriesContentKt$storiesContainerDecoration$3$1$1$2$1(this.animatable, this.windowInfo, function22, mutableState2, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
