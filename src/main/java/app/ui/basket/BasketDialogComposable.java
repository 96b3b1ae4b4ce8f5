/*
 * Restart lambda for two basket dialog composables: Compose calls invoke(composer, changed) when a
 * recompose scope must rerun, and the stored modifier, contract and kind decide whether
 * StakeSettings or BasketStepSettings is called again. The saved changed flags are ORed with 1 and
 * passed through updateChangedFlags before reuse.
 */
package app.ui.basket;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.component.BasketDialogContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BasketDialogComposable implements Function2 {
    // Selects which composable invoke() restarts.
    public final int kind;
    /**
     * Changed-flag bits from the original composable call, reused when the scope restarts.
     */
    public final int changedFlags;
    public final BasketDialogContract contract;
    public final Modifier modifier;

    public BasketDialogComposable(Modifier modifier, BasketDialogContract basketDialogContract, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.contract = basketDialogContract;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BasketDialogContentKt.StakeSettings(this.modifier, this.contract, composer, a2);
                return Unit.INSTANCE;
            // Any kind except 0 reruns BasketStepSettings.
            default:
                changed.getClass();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BasketDialogContentKt.BasketStepSettings(this.modifier, this.contract, composer, a3);
                return Unit.INSTANCE;
        }
    }
}
