/*
 * Compose restart lambda that redraws one of three toolbar pieces, a title text, an ImageVector
 * icon or a Painter icon, when called with a Composer and an Integer. The shared content slot is
 * cast according to kind, to Function0, ImageVector or Painter, so a kind that does not match the
 * stored object throws ClassCastException. Text, modifier, color and defaults are forwarded
 * unchanged; changed is ORed with 1 and passed through updateChangedFlags.
 */
package app.ui.toolbar;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.work.app.uiCoreCompose.components.toolbar.TopBarTitleTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToolbarContentLambda implements Function2 {
    // 0: title text, 1: vector icon, otherwise: painter icon
    public final int kind;
    /**
     * Its type depends on kind; it is stored as Object so one class can serve all three branches.
     */
    public final Object content;
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final int changed;
    public final int defaults;

    /**
     * Always yields kind 0, so content must be the title's Function0.
     */
    public ToolbarContentLambda(Modifier modifier, String text, Function0 content, long color, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.content = content;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * kind is taken as given; any value other than 0 or 1 selects the Painter branch.
     */
    public ToolbarContentLambda(Object content, String text, Modifier modifier, long color, int changed, int defaults, int kind) {
        this.kind = kind;
        this.content = content;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // For example, a captured changed of 6 is passed as updateChangedFlags(7);
                // defaults is forwarded untouched.
                TopBarTitleTextKt.TopBarTitleText(this.modifier, this.text, (Function0) this.content, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                IconKt.c((ImageVector) this.content, this.text, this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                IconKt.b((Painter) this.content, this.text, this.modifier, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
