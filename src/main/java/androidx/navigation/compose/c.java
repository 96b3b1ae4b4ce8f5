/*
 * Two-argument callback that unboxes a progress float from its first argument. It passes that
 * value, with the captured SeekableTransitionState and NavBackStackEntry, in a new
 * NavHostKt$NavHost$29$1$1$1 block to BuildersKt.c on the captured CoroutineScope, then returns
 * Unit.
 */
package androidx.navigation.compose;

import androidx.compose.animation.core.SeekableTransitionState;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class c implements Function2 {
    public final CoroutineScope a;

    public final SeekableTransitionState b;

    public final NavBackStackEntry c;

    public c(CoroutineScope coroutineScope, SeekableTransitionState seekableTransitionState, NavBackStackEntry navBackStackEntry) {
        this.a = coroutineScope;
        this.b = seekableTransitionState;
        this.c = navBackStackEntry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float progress = ((Number) obj).floatValue();
        ((Number) obj2).floatValue();
        BuildersKt.c(this.a, null, null, new NavHostKt$NavHost$29$1$1$1(progress, this.b, this.c, null), 3);
        return Unit.INSTANCE;
    }
}
