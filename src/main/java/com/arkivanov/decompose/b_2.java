/*
 * A Function0 that acts on the lifecycle registry held in a RetainedComponentHolder. Its variant
 * number picks one of three LifecycleRegistryExtKt calls, returning Unit, or for any other variant
 * returns the result of j() on the holder's b field.
 */
package com.arkivanov.decompose;

import com.arkivanov.essenty.lifecycle.LifecycleRegistryExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    public final int a;
    public final RetainedComponentHolder b;

    public b_2(RetainedComponentHolder retainedComponentHolder, int i) {
        this.a = i;
        this.b = retainedComponentHolder;
    }

    @Override
    public final Object invoke() {
        RetainedComponentHolder retainedComponentHolder;
        // Variants 0, 1 and 2 each make one distinct registry call; every other value falls to
        // default.
        switch (this.a) {
            case 0:
                retainedComponentHolder = this.b;
                LifecycleRegistryExtKt.a(retainedComponentHolder.a);
                return Unit.INSTANCE;
            case 1:
                retainedComponentHolder = this.b;
                LifecycleRegistryExtKt.e(retainedComponentHolder.a);
                return Unit.INSTANCE;
            case 2:
                retainedComponentHolder = this.b;
                LifecycleRegistryExtKt.d(retainedComponentHolder.a);
                return Unit.INSTANCE;
            default:
                return this.b.b.j();
        }
    }
}
