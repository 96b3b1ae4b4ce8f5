/*
 * Holds the arguments for one AppearanceCard call and, when invoked with a Composer and an
 * Integer, passes them all to AppearanceCardKt.AppearanceCard. The constructor stores each value
 * in a final field, and each invoke reuses those same values, so repeated calls draw the same
 * card. Only the Composer comes from the caller, and the flags word is adjusted before it is
 * forwarded.
 */
package app.appearance;

public final class AppearanceCardLambda implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final int $changed1;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final androidx.compose.ui.graphics.painter.Painter $painter;
    public final androidx.compose.foundation.layout.PaddingValues $paddingValues;
    public final boolean $selected;
    public final long $shadowColor;
    public final androidx.compose.ui.Modifier $this_AppearanceCard;
    public final String $title;

    public AppearanceCardLambda(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.painter.Painter painter, String title, long shadowColor, androidx.compose.foundation.layout.PaddingValues paddingValues, boolean selected, kotlin.jvm.functions.Function0 onClick, int changed, int changed1) {
        this.$this_AppearanceCard = modifier;
        this.$painter = painter;
        this.$title = title;
        this.$shadowColor = shadowColor;
        this.$paddingValues = paddingValues;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 of $changed (for example 0 becomes 1 and 6 becomes 7) happens before
        // updateChangedFlags, while $changed1 is forwarded untouched.
        com.work.app.uiCoreCompose.components.appearanceCard.AppearanceCardKt.AppearanceCard(this.$this_AppearanceCard, this.$painter, this.$title, this.$shadowColor, this.$paddingValues, this.$selected, this.$onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
