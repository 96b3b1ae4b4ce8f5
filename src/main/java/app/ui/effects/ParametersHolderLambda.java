/*
 * Builds a Koin parameter holder on each invoke by passing the stored int and long to
 * parametersOf, boxed as Integer and Long in that order.
 */
package app.ui.effects;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ParametersHolderLambda implements Function0 {

    public final int index;

    public final long value;

    public ParametersHolderLambda(int index, long value) {
        this.index = index;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ParametersHolderKt.parametersOf(this.index, this.value);
    }
}
