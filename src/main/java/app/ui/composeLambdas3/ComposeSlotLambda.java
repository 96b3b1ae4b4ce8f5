/*
 * Wraps either a balance header or a Material 3 switch call as a function of a composer and a
 * changed mask, so Compose can restart it. Each constructor fixes the variant and fills the shared
 * fields, whose meaning depends on that variant. style is a ButtonHeight or SwitchColors, content
 * a menu contract or a thumb slot, and the two value fields hold balance states or an interaction
 * source and a shape. invoke casts them back and forwards the stored changed mask with its low bit
 * set.
 */
package app.ui.composeLambdas3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.work.app.ui.common.uiMenu.UIMenuContract;
import com.work.app.ui.common.uiMenu.component.BalanceHeaderComponentKt;
import com.work.app.uiCoreCompose.components.balance.BalanceTextState;
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    public final Object style;
    public final Object content;
    public final Object primaryValue;
    public final Modifier modifier;
    public final Object secondaryValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Stored changed mask; invoke ORs in 1 and passes the result through updateChangedFlags before
     * each call.
     */
    public final int changed;

    /**
     * Sets variant 0; both balance states and both flags map straight onto
     * BalanceHeaderComponent's parameters in declaration order.
     */
    public ComposeSlotLambda(Modifier modifier, ButtonHeight buttonHeight, UIMenuContract menuContract, BalanceTextState balanceTextState, boolean firstFlag, BalanceTextState secondaryBalanceState, boolean secondFlag, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.style = buttonHeight;
        this.content = menuContract;
        this.primaryValue = balanceTextState;
        this.firstFlag = firstFlag;
        this.secondaryValue = secondaryBalanceState;
        this.secondFlag = secondFlag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int headerFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BalanceHeaderComponentKt.BalanceHeaderComponent(this.modifier, (ButtonHeight) this.style, (UIMenuContract) this.content, (BalanceTextState) this.primaryValue, this.firstFlag, (BalanceTextState) this.secondaryValue, this.secondFlag, composer, headerFlags);
                return Unit.INSTANCE;
            default:
                Composer switchComposer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int switchFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // style holds the SwitchColors given to the second constructor and is cast at the
                // call.
                Object colors = this.style;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.primaryValue;
                Shape shape = (Shape) this.secondaryValue;
                // Arguments follow the second constructor's order, with content passed as the
                // Function2 slot and the two flags in their stored order.
                SwitchKt.b(this.modifier, this.firstFlag, this.secondFlag, (SwitchColors) colors, (Function2) this.content, mutableInteractionSource, shape, switchComposer, switchFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 1; any variant other than 0 reaches the switch branch in invoke.
     */
    public ComposeSlotLambda(Modifier modifier, boolean firstFlag, boolean secondFlag, SwitchColors switchColors, Function2 thumbContent, MutableInteractionSource mutableInteractionSource, Shape shape, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.style = switchColors;
        this.content = thumbContent;
        this.primaryValue = mutableInteractionSource;
        this.secondaryValue = shape;
        this.changed = changed;
    }
}
