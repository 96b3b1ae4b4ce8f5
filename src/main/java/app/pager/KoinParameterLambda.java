/*
 * Builds a Koin parameters holder from one stored Integer each time it is invoked, whatever the
 * type value.
 */
package app.pager;

import kotlin.jvm.functions.Function0;

/**
 * Function0, передающий parameterValue в ParametersHolderKt из Koin.
 */
public final class KoinParameterLambda implements Function0<Object> {
    public final int type;
    /**
     * The single element handed to parametersOf; the constructor stores it without any check.
     */
    public final Integer parameterValue;

    public KoinParameterLambda(int type, Integer parameterValue) {
        this.type = type;
        this.parameterValue = parameterValue;
    }

    @Override
    public Object invoke() {
        return switch (type) {
            case 0 -> org.koin.core.parameter.ParametersHolderKt.parametersOf(parameterValue);
            default -> org.koin.core.parameter.ParametersHolderKt.parametersOf(parameterValue);
        };
    }
}
