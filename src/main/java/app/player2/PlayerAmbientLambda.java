/*
 * Draws one of two ambient composables for a stored image and modifier, with a Composer supplied
 * at call time. The constructor stores $functionId, and invoke uses it to pick the composable.
 * Both branches get the same computed flags.
 */
package app.player2;

public final class PlayerAmbientLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    // Selects which ambient composable this lambda renders
    public final int $functionId;
    public final androidx.compose.ui.graphics.ImageBitmap $image;
    public final androidx.compose.ui.Modifier $modifier;

    public PlayerAmbientLambda(androidx.compose.ui.graphics.ImageBitmap imageBitmap, androidx.compose.ui.Modifier modifier, int changed, int functionId) {
        this.$functionId = functionId;
        this.$image = imageBitmap;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    public final Object invoke(Object obj, Object obj2) {
        int functionId = this.$functionId;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are computed once before the switch, with bit 0 of $$changed set.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        switch (functionId) {
            case 0:
                com.work.app.uiCoreCompose.components.player.PlayerAmbientKt.AmbientImage(this.$image, this.$modifier, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            // Every $functionId other than 0, including negative values, draws AmbientBackdrop.
            default:
                com.work.app.uiCoreCompose.components.player.PlayerAmbientKt.AmbientBackdrop(this.$image, this.$modifier, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
