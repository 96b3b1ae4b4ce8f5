/*
 * A Function0 that calls d() on the animatable's c field for variant 0, or on its e field
 * otherwise, and returns the resulting Number boxed as a Float.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    public final int a;
    public final MaterialPredictiveBackAnimatable b;

    public b_2(MaterialPredictiveBackAnimatable materialPredictiveBackAnimatable, int i) {
        this.a = i;
        this.b = materialPredictiveBackAnimatable;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return Float.valueOf(((Number) this.b.c.d()).floatValue());
            default:
                return Float.valueOf(((Number) this.b.e.d()).floatValue());
        }
    }
}
