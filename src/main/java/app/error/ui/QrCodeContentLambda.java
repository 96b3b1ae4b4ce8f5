/*
 * Defers a QrCodeComponent call until invoked with a Composer, carrying the click handler,
 * modifier, enabled flag, text and changed flags. Both kind branches make the identical call, so
 * kind does not change what is rendered.
 */
package app.error.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.components.error.component.QrCodeComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QrCodeContentLambda implements Function2 {
    public final int kind;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final String $text;
    public final int $$changed$iv;

    public QrCodeContentLambda(Function0 $onClick, Modifier $modifier, boolean $enabled, String $text, int $$changed$iv, int kind) {
        this.kind = kind;
        this.$onClick = $onClick;
        this.$modifier = $modifier;
        this.$enabled = $enabled;
        this.$text = $text;
        this.$$changed$iv = $$changed$iv;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored, and the first must be a Composer.
        Composer $composer = (Composer) obj;
        switch (kind) {
            case 0:
                // 1 is ORed into the stored flags before updateChangedFlags, so 6 becomes 7 and 7
                // stays 7.
                int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed$iv | 1);
                QrCodeComponentKt.QrCodeComponent(this.$onClick, this.$modifier, this.$enabled, this.$text, $composer, $$changed);
                return Unit.INSTANCE;
            default:
                int $$changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed$iv | 1);
                QrCodeComponentKt.QrCodeComponent(this.$onClick, this.$modifier, this.$enabled, this.$text, $composer, $$changed2);
                return Unit.INSTANCE;
        }
    }
}
