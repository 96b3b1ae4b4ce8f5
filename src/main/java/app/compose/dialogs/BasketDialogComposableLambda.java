/*
 * Packs the arguments of six different composable calls into one Function2 and chooses the call by
 * kind when invoked with a Composer. All kinds share the same fields: a colour, two untyped slots
 * and a change mask. Each branch casts the slots back to the types its target takes. Each branch
 * also ignores the int argument apart from a null and type check, sets bit 0 of the stored mask
 * through updateChangedFlags, and returns Unit.
 */
package app.compose.dialogs;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.component.BasketDialogContentKt;
import com.work.app.ui.secret.unlock.UnlockDialogContract;
import com.work.app.ui.secret.unlock.UnlockDialogKt;
import com.work.app.ui.secret.unlock.UnlockDialogViewState;
import com.work.app.uiCoreCompose.components.inputNew.BaseTextFieldDefaultsKt;
import com.work.app.uiCoreCompose.components.inputNew.kit.base.DefaultPlaceHolderKt;
import com.work.app.uiCoreCompose.components.top.TopBadgeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasketDialogComposableLambda implements Function2 {
    public final int kind;
    public final long color;
    /**
     * Must hold a Modifier for kinds 0, 2, 3 and 5, an UnlockDialogContract for kind 1 and a
     * BasketDialogContract for kind 4, as invoke casts it that way.
     */
    public final Object primary;
    /**
     * Must hold the second typed argument: TextStyle, Carousel, String, AnnotatedString, Function1
     * or ImageBitmap for kinds 0 to 5 in that order.
     */
    public final Object secondary;
    public final int changed;

    public BasketDialogComposableLambda(long color, BasketDialogContract contract, Function1 callback, int changed) {
        this.kind = 4;
        this.color = color;
        this.primary = contract;
        this.secondary = callback;
        this.changed = changed;
    }

    /**
     * The caller chooses the kind here, so it must match what that branch casts. For example, kind
     * 2 needs a String in obj; a TextStyle there would fail with a ClassCastException only when
     * invoke runs, not here.
     */
    public BasketDialogComposableLambda(Modifier modifier, long color, Object obj, int changed, int kind) {
        this.kind = kind;
        this.primary = modifier;
        this.color = color;
        this.secondary = obj;
        this.changed = changed;
    }

    public BasketDialogComposableLambda(ImageBitmap bitmap, Modifier modifier, long color, int changed) {
        this.kind = 5;
        this.secondary = bitmap;
        this.primary = modifier;
        this.color = color;
        this.changed = changed;
    }

    /**
     * General form with both slots untyped. Nothing ties obj and obj2 to kind, so their types are
     * checked only by the casts in invoke.
     */
    public BasketDialogComposableLambda(Object obj, Object obj2, long color, int changed, int kind) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TopBadgeKt.TopBadge((Modifier) this.primary, this.color, (TextStyle) this.secondary, composer, changedValue);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UnlockDialogKt.UnlockCarousel((UnlockDialogContract) this.primary, (UnlockDialogViewState.Carousel) this.secondary, this.color, composer, changedValue);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BaseTextFieldDefaultsKt.PlaceholderText((Modifier) this.primary, (String) this.secondary, this.color, composer, changedValue);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DefaultPlaceHolderKt.AnnotatedPlaceHolder((Modifier) this.primary, this.color, (AnnotatedString) this.secondary, composer, changedValue);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BasketDialogContentKt.BasketDialogContent(this.color, (BasketDialogContract) this.primary, (Function1) this.secondary, composer, changedValue);
                return Unit.INSTANCE;
            }
            // Reached by kind 5 from the bitmap constructor, and also by any kind outside 0 to 4.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedValue = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                IconKt.a((ImageBitmap) this.secondary, (Modifier) this.primary, this.color, composer, changedValue);
                return Unit.INSTANCE;
            }
        }
    }
}
