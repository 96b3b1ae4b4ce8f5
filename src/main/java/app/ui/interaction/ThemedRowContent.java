/*
 * Compose restart lambda shared by two call sites, with kind fixed by the constructor that is
 * used. The constructor taking Function3, Function2 and ComposableLambdaImpl sets kind 1, and on
 * invoke runs TabRowKt.b again. The one taking String, TextStyle and PaddingValues sets kind 0 and
 * runs CommonKt.expandableText again. The Object fields text, textStyle and padding hold different
 * types per kind and are cast back in invoke, so each kind always finds the types its branch
 * expects.
 */
package app.ui.interaction;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TabRowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.app.ui.secret.item.CommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThemedRowContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long contentColor;
    public final long backgroundColor;
    /**
     * Holds a String for kind 0 and a Function3 for kind 1; textStyle and padding likewise hold a
     * TextStyle and PaddingValues for kind 0, or a Function2 and ComposableLambdaImpl for kind 1.
     */
    public final Object text;
    public final Object textStyle;
    public final Object padding;
    public final int changed;

    /**
     * Sets kind 1; the arguments are stored as given, so invoke hands them to TabRowKt.b in this
     * same order.
     */
    public ThemedRowContent(Modifier modifier, long contentColor, long backgroundColor, Function3 text, Function2 textStyle, ComposableLambdaImpl padding, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.textStyle = textStyle;
        this.padding = padding;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Both branches set bit 0 of the captured mask before updateChangedFlags and use
                // the Integer argument only for its null and type check.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                long backgroundColor = this.backgroundColor;
                PaddingValues padding = (PaddingValues) this.padding;
                CommonKt.expandableText(this.modifier, (String) this.text, this.contentColor, (TextStyle) this.textStyle, backgroundColor, padding, composer, updatedChanged);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposableLambdaImpl padding2 = (ComposableLambdaImpl) this.padding;
                TabRowKt.b(this.modifier, this.contentColor, this.backgroundColor, (Function3) this.text, (Function2) this.textStyle, padding2, composer2, updatedChanged2);
                return Unit.INSTANCE;
        }
    }

    public ThemedRowContent(Modifier modifier, String text, long contentColor, TextStyle textStyle, long backgroundColor, PaddingValues padding, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.changed = changed;
    }
}
