/*
 * Re-invokes one of four composables with arguments captured at construction, so the Compose
 * runtime can call it again with a new Composer when that scope must recompose. The kind field
 * picks the target: 0 is CountBadge, 1 is ResourceTextContent, 2 is AppDivider, and any other
 * value is TermsAgreementText. The Object field target is cast differently in each branch, so it
 * must hold a Modifier for kinds 0 to 2 and a CharSequence otherwise.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.authorization.composables.AgreementsComponentKt;
import com.work.app.ui.lineFlow.component.CountBadgeKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.uiCoreCompose.components.divider.DividerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2 {
    // Selects which composable is re-invoked.
    public final int kind;
    public final Object target;
    public final int firstInt;
    public final int secondInt;

    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // Each branch sets bit 0 of its captured mask before calling updateChangedFlags;
                // for example, a stored mask of 6 becomes 7 before the update.
                int badgeChanged = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                Modifier modifier = (Modifier) this.target;
                CountBadgeKt.CountBadge(this.firstInt, badgeChanged, composer, modifier);
                return Unit.INSTANCE;

            case 1:
                int topBarChanged = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                BroadcastTopBarContentKt.ResourceTextContent(this.firstInt, topBarChanged, composer, (Modifier) this.target);
                return Unit.INSTANCE;

            case 2:
                // Here firstInt is the changed mask and secondInt the second argument, the reverse
                // of the other branches, so code that builds kind 2 must order the two ints that
                // way.
                int dividerChanged = RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1);
                Modifier dividerModifier = (Modifier) this.target;
                DividerKt.AppDivider(dividerChanged, this.secondInt, composer, dividerModifier);
                return Unit.INSTANCE;

            default:
                int agreementChanged = RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1);
                AgreementsComponentKt.TermsAgreementText((CharSequence) this.target, this.firstInt, composer, agreementChanged);
                return Unit.INSTANCE;
        }
    }

    public ComponentContentLambda(Object target, int firstInt, int secondInt, int kind) {
            this.kind = kind;
            this.firstInt = firstInt;
            this.secondInt = secondInt;
            this.target = target;
        }

    /**
     * This constructor always builds kind 1, and it stores the ints in the order
     * ResourceTextContent takes them.
     */
    public ComponentContentLambda(int firstInt, int secondInt, Modifier target) {
        this.kind = 1;
        this.firstInt = firstInt;
        this.target = target;
        this.secondInt = secondInt;

    }
}
