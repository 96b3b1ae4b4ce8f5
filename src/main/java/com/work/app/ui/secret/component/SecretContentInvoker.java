/*
 * Calls SecretContentKt.LottieComponent with the captured entry and modifier when Compose invokes
 * it with a Composer and a boxed Integer. The Integer is only unboxed, so null or a non-Integer
 * argument throws, and the flags passed on come from the captured value.
 */
package com.work.app.ui.secret.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecretContentInvoker implements Function2 {
    public final LottieEntry lottieEntry;
    public final Modifier modifier;
    public final int changedFlags;

    public SecretContentInvoker(LottieEntry composition, Modifier modifier, int i) {
        this.lottieEntry = composition;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the captured flags before updateChangedFlags; for example,
        // captured 6 becomes 7. The field is final, so every invocation passes the same value.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SecretContentKt.LottieComponent(this.lottieEntry, this.modifier, composer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
