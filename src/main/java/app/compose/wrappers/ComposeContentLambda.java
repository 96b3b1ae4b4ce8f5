/*
 * Holds a modifier, a no-argument callback and a set of Compose change flags so that one of six
 * composables can be run again through a Function2 that takes a Composer and a boxed Integer. The
 * constructors only store state. invoke picks the composable from $default and forwards the stored
 * modifier and callback with freshly computed flags. Every branch passes the same four arguments
 * in the same order, flags first and Composer second, and returns Unit.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.authorization.composables.SmsProblemsButtonKt;
import com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog.ExtraDetailsDialogKt;
import com.work.app.ui.basketFlow.nested.expressBonusUsualDetailsDialog.UsualDetailsDialogKt;
import com.work.app.ui.fastBetInfoFlow.FastBetInfoDialogKt;
import com.work.app.ui.feedback.result.impl.ResultContentKt;
import com.work.app.uiCoreCompose.components.list.EmptyFilteredListComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of several composables, chosen by {@code $default}, with the stored modifier and callback.
 * */
public final class ComposeContentLambda implements Function2 {
    /**
     * Flags captured when the wrapper was built; invoke never passes them on as they are but ORs
     * in the lowest bit first.
     */
    public final int changed;
    public final Modifier modifier;

    /**
     * Handed unchanged to whichever composable invoke selects; this class never calls it itself.
     */
    public final Function0 callback;

    /**
     * Chooses the composable: 0 result content, 1 SMS problems button, 2 extra details dialog, 3
     * usual details dialog, 4 empty filtered list, anything else the fast bet info dialog.
     */
    public final int $default;

    public ComposeContentLambda(
            Modifier modifier,
            Function0 function0,
            int i,
            int i2
    ) {
        this.$default = i2;
        this.modifier = modifier;
        this.callback = function0;
        this.changed = i;
    }

    /**
     * Fills the same fields as the other constructor with the callback and modifier parameters in
     * swapped order, so the two overloads differ only in signature.
     */
    public ComposeContentLambda(Function0 function0, Modifier modifier, int i, int i2) {
        this.$default = i2;
        this.callback = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(
            Object arg1,
            Object arg2
    ) {
        final int $default = this.$default;
        // These casts throw ClassCastException if arg1 is not a Composer or arg2 is not an
        // Integer.
        final Composer function2charRe = (Composer) arg1;
        final Integer intRe = (Integer) arg2;
        switch ($default) {
            case 0:
                // The unboxed value is discarded, but a null second argument throws
                // NullPointerException here before any composable runs.
                intRe.intValue();
                // Sets the lowest bit before Compose's updateChangedFlags; stored flags of 4
                // become 5 before the call, and stored flags of 5 stay 5.
                int newChangedInt = RecomposeScopeImplKt.updateChangedFlags(
                        this.changed | 1
                );
                Modifier modifier = this.modifier;
                final Function0 function0 = this.callback;
                ResultContentKt.ResultContent(
                        newChangedInt,
                        function2charRe,
                        modifier,
                        function0
                );
                return Unit.INSTANCE;
            case 1:
                intRe.intValue();
                int newChangedInt1 = RecomposeScopeImplKt.updateChangedFlags(
                        changed | 1
                );
                Modifier modifier2 = this.modifier;
                final Function0 function02 = callback;
                SmsProblemsButtonKt.SmsProblemsButton(
                        newChangedInt1,
                        function2charRe,
                        modifier2,
                        function02
                );
                return Unit.INSTANCE;
            case 2:
                intRe.intValue();
                int newChangedInt2 = RecomposeScopeImplKt.updateChangedFlags(
                        changed | 1
                );
                Modifier modifier3 = this.modifier;
                final Function0 function03 = this.callback;
                ExtraDetailsDialogKt.ExtraDetailsDialog(
                        newChangedInt2,
                        function2charRe,
                        modifier3,
                        function03
                );
                return Unit.INSTANCE;
            case 3:
                intRe.intValue();
                int newChangedInt3 = RecomposeScopeImplKt.updateChangedFlags(
                        changed | 1
                );
                Modifier modifier4 = this.modifier;
                final Function0 function04 = this.callback;
                UsualDetailsDialogKt.UsualDetailsDialog(
                        newChangedInt3,
                        function2charRe,
                        modifier4,
                        function04
                );
                return Unit.INSTANCE;
            case 4:
                intRe.intValue();
                int newChangedInt4 = RecomposeScopeImplKt.updateChangedFlags(
                        changed | 1
                );
                Modifier modifier5 = this.modifier;
                final Function0 function05 = this.callback;
                EmptyFilteredListComponentKt.EmptyFilteredListComponent(
                        newChangedInt4,
                        function2charRe,
                        modifier5,
                        function05
                );
                return Unit.INSTANCE;
            // Catches every $default outside 0 to 4, negatives included, so an unexpected value
            // still renders the fast bet info dialog instead of failing.
            default:
                intRe.intValue();
                int newChangedInt5 = RecomposeScopeImplKt.updateChangedFlags(
                        changed | 1
                );
                final Modifier modifier6 = this.modifier;
                Function0 nullFun014 = this.callback;
                FastBetInfoDialogKt.FastBetInfoDialog(
                        newChangedInt5,
                        function2charRe,
                        modifier6,
                        nullFun014
                );
                return Unit.INSTANCE;
        }
    }
}
