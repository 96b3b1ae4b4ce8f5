/*
 * A one-argument callback that passes a Boolean argument to setEnabled on the wrapped back-press
 * callback; an argument of another type fails the cast with ClassCastException.
 */
package com.arkivanov.decompose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d implements Function1 {
    public final DelegateOnBackPressedCallback a;

    public d(DelegateOnBackPressedCallback delegateOnBackPressedCallback) {
        this.a = delegateOnBackPressedCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        this.a.setEnabled(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
