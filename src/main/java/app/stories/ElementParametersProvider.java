/*
 * Supplies, on each call, the result of ParametersHolderKt.a applied to one stored story element,
 * in the shape of a no-argument Kotlin function.
 */
package app.stories;

import com.work.app.model.AllStories;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ElementParametersProvider implements Function0 {
    public final AllStories.Element element;
    public final int kind;

    public ElementParametersProvider(AllStories.Element element, int kind) {
        this.kind = kind;
        this.element = element;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches are identical, so the kind value does not change the result.
        switch (this.kind) {
            case 0:
                return ParametersHolderKt.a(this.element);
            default:
                return ParametersHolderKt.a(this.element);
        }
    }
}
