/*
 * Compose content lambda that draws a text field's label or placeholder from a TextWrapper,
 * modifier and alignment captured at construction. The constructor overload picks the mode:
 * wrapper-first gives kind 0 (label) and modifier-first gives kind 1 (placeholder). The Composer
 * arrives as the first argument, and the second argument, an Integer, is only null-checked.
 */
package ui.textfield;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import com.work.app.model.textWrapper.TextWrapper;
import com.work.app.uiCoreCompose.components.inputNew.BaseTextFieldDefaultsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final Modifier modifier;
    public final TextAlign textAlign;
    public final TextWrapper textWrapper;
    /**
     * The caller's recomposition change bits, passed on again each time this lambda reruns;
     * defaultFlags is forwarded unchanged.
     */
    public final int changed;
    public final int defaultFlags;
    public final int kind;

    public TextFieldContentLambda(TextWrapper textWrapper, Modifier modifier, TextAlign textAlign,
                           int changed, int defaultFlags) {
        this.kind = 0;
        this.textWrapper = textWrapper;
        this.modifier = modifier;
        this.textAlign = textAlign;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public TextFieldContentLambda(Modifier modifier, TextAlign textAlign, TextWrapper textWrapper,
                           int changed, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.textAlign = textAlign;
        this.textWrapper = textWrapper;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (this.kind) {
            case 0:
                // OR-ing in 1 sets the lowest change bit, which marks the restarted call as
                // forced. updateChangedFlags then rewrites the bits for the new call. For example,
                // a changed value of 4 is passed in as 5.
                BaseTextFieldDefaultsKt.LabelText(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags, composer, modifier, textAlign, textWrapper);
                return Unit.INSTANCE;
            default:
                BaseTextFieldDefaultsKt.PlaceholderText(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags, composer, modifier, textAlign, textWrapper);
                return Unit.INSTANCE;
        }
    }
}
