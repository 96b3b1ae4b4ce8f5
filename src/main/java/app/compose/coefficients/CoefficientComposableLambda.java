/*
 * Holds the arguments of one of two composables and, when invoked with a Composer, calls that
 * composable again with them: kind 0 targets CoefficientComponent and any other kind targets
 * DefaultPlaceHolder. The constructor overload, picked by the order of the text and style
 * arguments, fixes the kind. Both paths pass the same captured values in the same order.
 */
package app.compose.coefficients;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.uiCoreCompose.components.betting.coefficients.component.CoefficientComponentKt;
import com.work.app.uiCoreCompose.components.inputNew.kit.base.DefaultPlaceHolderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoefficientComposableLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the style-then-text overload, 1 for the text-then-style
     * one.
     */
    public final int kind;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final String text;
    public final long color;
    /**
     * Change mask from the original call; invoke sets bit 0 on it before passing it through
     * updateChangedFlags.
     */
    public final int changed;
    public final int defaults;

    public CoefficientComposableLambda(Modifier modifier, TextStyle textStyle, String text, long color, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.text = text;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    public CoefficientComposableLambda(Modifier modifier, String text, TextStyle textStyle, long color, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.text = text;
        this.textStyle = textStyle;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                CoefficientComponentKt.CoefficientComponent(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, this.color, (Composer) obj, this.modifier, this.textStyle, this.text);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                DefaultPlaceHolderKt.DefaultPlaceHolder(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, this.color, (Composer) obj, this.modifier, this.textStyle, this.text);
                return Unit.INSTANCE;
        }
    }
}
