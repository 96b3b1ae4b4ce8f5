/*
 * Function1 for a layout's placement step. It receives a Placeable.PlacementScope and passes the
 * captured Placeable to one of a few static helpers. kind 0 delegates to ExtensionsKt.b and
 * returns its result. kind 4 calls PlacementScope.h with coordinates 0, 0. Kinds 1, 2, 3 and any
 * other value call PlacementScope.f with 0, 0.
 */
package app.composeui.placement;

import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.SliderDefaults;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.ui.layout.HorizontalRuler;
import androidx.compose.ui.layout.Placeable;
import androidx.media3.ui.compose.modifiers.ExtensionsKt;

import coil3.compose.ConstraintsSizeResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PlacementLambda implements Function1 {
    public final int kind;
    public final Placeable placeable;

    public /* synthetic */ PlacementLambda(final Placeable o, final int kind) {
        this.kind = kind;
        this.placeable = o;
    }

    @Override
    public final Object invoke(final Object o) {
        final Placeable placeable = this.placeable;
        final int kind = this.kind;
        // The argument must be a Placeable.PlacementScope, otherwise the cast throws
        // ClassCastException before any branch runs.
        final Placeable.PlacementScope placementScope = (Placeable.PlacementScope)o;

        switch (kind) {
            case 0:
                // This is the only branch that returns the helper's result instead of
                // Unit.INSTANCE.
                return ExtensionsKt.b(placeable, placementScope);
            case 1: {
                final int sizeResolverValue = ConstraintsSizeResolver.c;
                Placeable.PlacementScope.f(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 2: {
                final HorizontalRuler badgeRuler = BadgeKt.a;
                Placeable.PlacementScope.f(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                final SliderDefaults sliderDefaults = SliderDefaults.INSTANCE;
                Placeable.PlacementScope.f(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
            case 4:
                // kind 4 is the only branch that calls h rather than f.
                Placeable.PlacementScope.h(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            // Any kind outside 0 to 4, for example 5 or -1, ends here.
            default: {
                final float textFieldValue = TextFieldImplKt.a;
                Placeable.PlacementScope.f(placementScope, placeable, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
