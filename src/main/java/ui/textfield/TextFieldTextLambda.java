/*
 * Compose content lambda that draws helper or error text for a text field, from a string, selected
 * flag, modifier and alignment captured at construction. Kind 0 draws helper text and any other
 * kind draws error text. Here the kind is passed explicitly to the constructor, and there are no
 * default flags to forward.
 */
package ui.textfield;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;

import com.work.app.uiCoreCompose.components.inputNew.BaseTextFieldDefaultsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldTextLambda implements Function2 {
    public final Boolean selected;
    public final Modifier modifier;
    public final TextAlign textAlign;
    public final int changed;
    public final int kind;
    public final String text;

    public TextFieldTextLambda(String text, Boolean selected,
                        Modifier modifier, TextAlign textAlign, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.selected = selected;
        this.modifier = modifier;
        this.textAlign = textAlign;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (this.kind) {
            case 0:
                // The forced bit is set on changed before it is passed on. The selected Boolean is
                // forwarded as given, even when it is null.
                BaseTextFieldDefaultsKt.HelperText(text, selected, modifier, textAlign, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                BaseTextFieldDefaultsKt.ErrorText(text, selected, modifier, textAlign, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
