/*
 * Packs the captured arguments of seven composable calls into one Function2, so each call can be
 * re-run later with a Composer and an Int. The kind field, set by each constructor, chooses the
 * composable. invoke casts the Object fields back to the types that composable expects and
 * recomputes its flags from $popUpScreenKey. The four typed constructors fix kinds 6, 4, 1 and 2.
 * Kinds 0, 3 and 5 come only through the general constructor, which takes the kind as its second
 * int.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import com.work.app.model.StakeModel;
import com.work.app.ui.basketFlow.component.CommonKt;
import com.work.app.ui.common.bottomContent.unauthorizedButtons.UnauthorizedButtonsKt;
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel;
import com.work.app.ui.mainFlow.MainViewModel;
import com.work.app.ui.matchFlow.composables.StakeAnimationContainerKt;
import com.work.app.ui.matchFlow.composables.StakesTextKt;
import com.work.app.ui.promotionsFlow.components.PastePromoCodeButtonComponentKt;
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract;
import com.work.app.uiCoreCompose.components.player.PlayerAmbientKt;
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowRoutingKt;
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    // Selects which composable is invoked
    public final int kind;
    /**
     * Holds a different type for each kind, for example a GraphicsLayer for kind 6, a
     * MainViewModel for kind 4 or a second Modifier for kind 1. If the type does not match the
     * kind, invoke throws a ClassCastException.
     */
    public final Object $context;
    /**
     * Every branch uses this only as flags: it is ORed with 1 and passed through
     * updateChangedFlags as the composable's last argument.
     */
    public final int $popUpScreenKey;
    public final boolean $shouldShow;
    /**
     * Like $context, its type depends on kind: a Modifier, a PopupWindowsHost, a TextFieldContract
     * and so on.
     */
    public final Object $viewModel;

    public ComposeSlotLambda(GraphicsLayer graphicsLayer, boolean z, Modifier modifier, int i) {
        this.kind = 6;
        this.$context = graphicsLayer;
        this.$shouldShow = z;
        this.$viewModel = modifier;
        this.$popUpScreenKey = i;
    }

    public ComposeSlotLambda(MainViewModel mainViewModel, PopupWindowsHost popupWindowsHost, boolean z, int i) {
        this.kind = 4;
        this.$context = mainViewModel;
        this.$viewModel = popupWindowsHost;
        this.$shouldShow = z;
        this.$popUpScreenKey = i;
    }

    public ComposeSlotLambda(Modifier modifier, boolean z, Modifier modifier2, int i) {
        this.kind = 1;
        this.$viewModel = modifier;
        this.$shouldShow = z;
        this.$context = modifier2;
        this.$popUpScreenKey = i;
    }

    public ComposeSlotLambda(boolean z, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 2;
        this.$shouldShow = z;
        this.$viewModel = modifier;
        this.$context = composableLambdaImpl;
        this.$popUpScreenKey = i;
    }

    /**
     * General form: i becomes the flags and i2 the kind. Callers must pair obj and obj2 with what
     * that kind's branch casts them to; for example, kind 3 needs a StakeModel first and a
     * Modifier second.
     */
    public ComposeSlotLambda(int i, int i2, Object obj, Object obj2, boolean z) {
        this.kind = i2;
        this.$shouldShow = z;
        this.$context = obj;
        this.$viewModel = obj2;
        this.$popUpScreenKey = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 before updateChangedFlags: a captured value of 6 becomes 6 | 1 = 7
                // before the call. The other branches do the same.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.$popUpScreenKey | 1);
                UnauthorizedButtonsViewModel unauthorizedButtonsViewModel = (UnauthorizedButtonsViewModel) this.$context;
                Modifier modifier = (Modifier) this.$viewModel;
                boolean z = this.$shouldShow;
                UnauthorizedButtonsKt.AnimatedUnauthorizedButtons(z, unauthorizedButtonsViewModel, modifier, composer, a);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.$popUpScreenKey | 1);
                boolean z2 = this.$shouldShow;
                Modifier modifier2 = (Modifier) this.$context;
                // Here $viewModel supplies the first Modifier and $context the one in third
                // position, matching how the kind-1 constructor stores modifier and modifier2.
                CommonKt.showExtraHint((Modifier) this.$viewModel, z2, modifier2, composer2, a2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.$popUpScreenKey | 1);
                boolean z3 = this.$shouldShow;
                Modifier modifier3 = (Modifier) this.$viewModel;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.$context;
                StakeAnimationContainerKt.StakeAnimationContainer(z3, modifier3, composableLambdaImpl, composer3, a3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a4 = RecomposeScopeImplKt.updateChangedFlags(this.$popUpScreenKey | 1);
                StakeModel stakeModel = (StakeModel) this.$context;
                Modifier modifier4 = (Modifier) this.$viewModel;
                boolean z4 = this.$shouldShow;
                StakesTextKt.StakesText(z4, stakeModel, modifier4, composer4, a4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a5 = RecomposeScopeImplKt.updateChangedFlags(this.$popUpScreenKey | 1);
                boolean z5 = this.$shouldShow;
                PopupWindowRoutingKt.composePopupWindowRouting((MainViewModel) this.$context, (PopupWindowsHost) this.$viewModel, z5, composer5, a5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a6 = RecomposeScopeImplKt.updateChangedFlags(this.$popUpScreenKey | 1);
                boolean z6 = this.$shouldShow;
                PastePromoCodeButtonComponentKt.PastePromoCodeButtonComponent(z6, (Function0) this.$context, (TextFieldContract) this.$viewModel, composer6, a6);
                return Unit.INSTANCE;
            // Reached by kind 6 and by any kind outside 0 to 5, so an unexpected kind still
            // attempts the GraphicsLayer cast.
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a7 = RecomposeScopeImplKt.updateChangedFlags(this.$popUpScreenKey | 1);
                boolean z7 = this.$shouldShow;
                PlayerAmbientKt.playerAmbientBackground((GraphicsLayer) this.$context, z7, (Modifier) this.$viewModel, composer7, a7);
                return Unit.INSTANCE;
        }
    }
}
