/*
 * Calls one of two lifecycle effect composables with the captured effect, lifecycle owner and
 * event callback. The untyped invoke unboxes the flags and defers to the typed one. The typed one
 * picks the function by variant and passes the captured changed mask with bit 0 set.
 */
package app.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
    // selects which lifecycle effect is restarted
    public final int variant;
    public final Object $effect;
    public final LifecycleOwner $lifecycleOwner;
    public final Function1 $onEvent;
    public final int $$changed;

    public LifecycleEffectLambda(Object effect, LifecycleOwner lifecycleOwner, Function1 onEvent, int changed, int variant) {
        this.variant = variant;
        this.$effect = effect;
        this.$lifecycleOwner = lifecycleOwner;
        this.$onEvent = onEvent;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object flags) {
        // Throws ClassCastException if composer is not a Composer or flags is not a Number.
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        // Variant 0 calls e; every other value, not just 1, calls c, with the same four arguments
        // in the same order.
        switch (this.variant) {
            case 0:
                LifecycleEffectKt.e(this.$effect, this.$lifecycleOwner, this.$onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                LifecycleEffectKt.c(this.$effect, this.$lifecycleOwner, this.$onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
        }
    }
}
