/*
 * Answers one question about a list of KType values on each invoke: variant 0 returns the list
 * size as an Integer, and any other variant returns the classifier of the first type.
 */
package app.ui.effects;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;


public final class TypeListLambda implements Function0 {

    // Selects what invoke() returns
    public final int variant;

    public final List types;

    public TypeListLambda(int variant, List types) {
        this.variant = variant;
        this.types = types;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list = this.types;
        switch (this.variant) {
            case 0:
                // An empty list gives 0 here.
                return Integer.valueOf(list.size());
            // Every nonzero variant behaves the same; an empty list throws
            // IndexOutOfBoundsException from get(0), and a first element that is not a KType
            // throws ClassCastException.
            case 1:
                {
                    return ((KType) list.get(0)).getClassifier();
                }
            default:
                {
                    return ((KType) list.get(0)).getClassifier();
                }
        }
    }
}
