/*
 * A Function0 that, depending on its variant, makes one of three LifecycleRegistryExtKt calls on
 * the holder's registry. It makes that call only after the stored function, cast to
 * RetainedComponentKt$retainedComponent$2, returns false.
 */
package com.arkivanov.decompose;

import com.arkivanov.essenty.lifecycle.LifecycleRegistryExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    public final int a;
    /**
     * Must be a RetainedComponentKt$retainedComponent$2 returning a Boolean; any other function
     * makes the cast in invoke throw ClassCastException.
     */
    public final Function0 b;
    public final RetainedComponentHolder c;

    public c(Function0 function0, RetainedComponentHolder retainedComponentHolder, int i) {
        this.a = i;
        this.b = function0;
        this.c = retainedComponentHolder;
    }

    @Override
    public final Object invoke() {
        // The lifecycle is only moved while the predicate returns false
        switch (this.a) {
            case 0:
                // When the check returns true, no registry call is made and Unit is still
                // returned.
                if (!((Boolean) ((RetainedComponentKt$retainedComponent$2) this.b).invoke()).booleanValue()) {
                    LifecycleRegistryExtKt.c(this.c.a);
                }
                return Unit.INSTANCE;
            case 1:
                if (!((Boolean) ((RetainedComponentKt$retainedComponent$2) this.b).invoke()).booleanValue()) {
                    LifecycleRegistryExtKt.f(this.c.a);
                }
                return Unit.INSTANCE;
            default:
                if (!((Boolean) ((RetainedComponentKt$retainedComponent$2) this.b).invoke()).booleanValue()) {
                    LifecycleRegistryExtKt.b(this.c.a);
                }
                return Unit.INSTANCE;
        }
    }
}
