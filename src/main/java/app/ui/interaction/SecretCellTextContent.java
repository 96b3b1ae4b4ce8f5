/*
 * Compose restart lambda that runs CommonKt.expandableTextContent again with the modifier, text,
 * colors, style, annotated text and padding captured at construction. Only the composer comes from
 * the call. The changed mask is the captured one with bit 0 set and passed through
 * updateChangedFlags, so the incoming Integer argument is checked but never used.
 */
package app.ui.interaction;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.work.app.ui.secret.item.CommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecretCellTextContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long color;
    public final TextStyle style;
    public final long background;
    public final AnnotatedString annotatedText;
    public final PaddingValues padding;
    public final int changed;

    public SecretCellTextContent(Modifier modifier, String text, long color, TextStyle style, long background, AnnotatedString annotatedText, PaddingValues padding, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.style = style;
        this.background = background;
        this.annotatedText = annotatedText;
        this.padding = padding;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, a captured changed of 0 goes in as 0 | 1 = 1 before the update.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AnnotatedString annotatedText = this.annotatedText;
        PaddingValues padding = this.padding;
        // color and background are both long values, so the compiler would not catch a swap of
        // their positions; the order here must match expandableTextContent's parameters.
        CommonKt.expandableTextContent(this.modifier, this.text, this.color, this.style, this.background, annotatedText, padding, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
