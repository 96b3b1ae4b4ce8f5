/*
 * Restart lambda shared by two composables, the large dialog header and the Material3
 * swipe-to-dismiss box. Each constructor sets kind and stores its arguments in shared fields of
 * loose types, and invoke() casts them back, so a field's meaning depends on which constructor
 * ran. When Compose reruns the scope, invoke(composer, changed) calls the chosen composable again
 * with the saved arguments and the saved changed flags ORed with 1 through updateChangedFlags.
 */
package app.ui.guidematchtype;

import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.ui.guideMatchTypeFlow.component.LargeDialogHeaderKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LargeDialogHeaderComposable implements Function2 {
    // 0 restarts the dialog header, 1 the swipe-to-dismiss box.
    public final int kind;
    public final Modifier modifier;
    /**
     * Title string for kind 0, the SwipeToDismissBoxState for kind 1.
     */
    public final Object stateOrTitle;
    /**
     * Subtitle string for kind 0, the first composable lambda for kind 1.
     */
    public final Object contentOrSubtitle;
    public final boolean showClose;
    public final boolean showIcon;
    public final boolean enabled;
    /**
     * The Function0 callback for kind 0, the last composable lambda for kind 1; typed as Function
     * so both fit.
     */
    public final Function content;
    public final int changedFlags;

    public LargeDialogHeaderComposable(Modifier modifier, String str, boolean z, String str2, boolean z2, boolean z3, Function0 function0, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.stateOrTitle = str;
        this.showClose = z;
        this.contentOrSubtitle = str2;
        this.showIcon = z2;
        this.enabled = z3;
        this.content = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                boolean z = this.enabled;
                Function0 function0 = (Function0) this.content;
                LargeDialogHeaderKt.LargeDialogHeader(this.modifier, (String) this.stateOrTitle, this.showClose, (String) this.contentOrSubtitle, this.showIcon, z, function0, composer, a2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                // Argument order differs from the fields' declaration: state, first lambda, then
                // modifier, the three flags and the last lambda.
                SwipeToDismissBoxKt.a((SwipeToDismissBoxState) this.stateOrTitle, (ComposableLambdaImpl) this.contentOrSubtitle, this.modifier, this.showClose, this.showIcon, this.enabled, composableLambdaImpl, composer2, a3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor; its three booleans go to showClose, showIcon and enabled in that order,
     * though here they carry the box's own flags.
     */
    public LargeDialogHeaderComposable(SwipeToDismissBoxState swipeToDismissBoxState, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, boolean z, boolean z2, boolean z3, ComposableLambdaImpl composableLambdaImpl2, int i) {
        this.kind = 1;
        this.stateOrTitle = swipeToDismissBoxState;
        this.contentOrSubtitle = composableLambdaImpl;
        this.modifier = modifier;
        this.showClose = z;
        this.showIcon = z2;
        this.enabled = z3;
        this.content = composableLambdaImpl2;
        this.changedFlags = i;
    }
}
