/*
 * Builds one of five composable calls from arguments captured earlier, so the call can be replayed
 * later with a fresh Composer. The kind field picks the composable. The four Object slots hold
 * different argument types depending on kind, and flag and $$changed are passed along. The general
 * seven-argument constructor can build any kind. The three shorter constructors fix kind 4, 1 or 3
 * and put each typed argument into its matching slot. Each call to invoke casts the slots back to
 * the types that composable expects, so a slot filled with the wrong type fails only when invoke
 * runs.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.model.StatisticsDialogBundle;
import com.work.app.model.UINavigationStyle;
import com.work.app.ui.matchFlow.ui.dialog_statistics.StatisticsDialogContentKt;
import com.work.app.ui.miniPlayerFlow.MiniPlayerComponentKt;
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState;
import com.work.app.uiCore.MainComposeActivity;
import com.work.app.uiCoreCompose.components.button.SignInUpBottomButtonKt;
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * Selects the composable invoke calls: 0 is MiniPlayerComponent, 1 is MiniPlayerControls, 2 is
     * the activity's AppContent, 3 is SignInUpBottomButton, and 4 or any other value is
     * StatisticsDialogContent.
     */
    public final int kind;
    /**
     * Changed flags captured at construction; invoke never reads the changed flags it is passed
     * and derives new ones from this value instead.
     */
    public final int $$changed;
    public final boolean flag;
    /**
     * A Modifier for every kind except 2, where it is the MainComposeActivity that AppContent is
     * called on.
     */
    public final Object target;
    /**
     * A MiniPlayerUiState for kind 0, a Function0 for kind 1, a String for kinds 2 and 3, and a
     * StatisticsDialogBundle for kind 4.
     */
    public final Object payload;
    public final Object callback;
    public final Object extra;

    /**
     * Performs no type checks on the slots; the casts in invoke are the only place a mismatch with
     * kind shows up, as a ClassCastException.
     */
    public ComposeContentLambda(Object target, Object payload, Object callback, Object extra, boolean flag, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
        this.flag = flag;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // ORing in 1 sets the lowest bit before updateChangedFlags adjusts the value; for
                // example, stored flags of 6 become 7 here.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MiniPlayerComponentKt.MiniPlayerComponent((Modifier) this.target, (MiniPlayerUiState) this.payload, (Function0) this.callback, (Function0) this.extra, this.flag, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MiniPlayerComponentKt.MiniPlayerControls((Modifier) this.target, this.flag, (Function0) this.callback, (Function0) this.extra, (Function0) this.payload, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                MainComposeActivity.Companion companion = MainComposeActivity.Companion;
                // The activity is the receiver here, so target must hold a MainComposeActivity
                // rather than a Modifier for this kind.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ((MainComposeActivity) this.target).AppContent((String) this.payload, (UiFeaturesHolder) this.callback, (UINavigationStyle) this.extra, this.flag, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The argument order differs from the slot order: callback goes first and the
                // Modifier in target goes third.
                SignInUpBottomButtonKt.SignInUpBottomButton((Function0) this.callback, this.flag, (Modifier) this.target, (String) this.payload, (String) this.extra, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            // Also reached by any unknown kind value, which then fails on the casts unless the
            // slots hold statistics dialog arguments.
            default: {
                Composer composer = (Composer) composerArg;
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                StatisticsDialogContentKt.StatisticsDialogContent(this.flag, (StatisticsDialogBundle) this.payload, (Function0) this.callback, (Function0) this.extra, (Modifier) this.target, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes kind 4; the Modifier is stored in target, matching the last composable argument in the
     * default branch of invoke.
     */
    public ComposeContentLambda(boolean flag, StatisticsDialogBundle statisticsDialogBundle, Function0 callback, Function0 extra, Modifier modifier, int changed) {
        this.kind = 4;
        this.flag = flag;
        this.payload = statisticsDialogBundle;
        this.callback = callback;
        this.extra = extra;
        this.target = modifier;
        this.$$changed = changed;
    }

    /**
     * Fixes kind 1; the three Function0 values are passed to MiniPlayerControls in constructor
     * order: callback, extra, payload.
     */
    public ComposeContentLambda(Modifier modifier, boolean flag, Function0 callback, Function0 extra, Function0 payload, int changed) {
        this.kind = 1;
        this.target = modifier;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
        this.payload = payload;
        this.$$changed = changed;
    }

    /**
     * Fixes kind 3; both Strings go to payload and extra, in the order SignInUpBottomButton takes
     * them.
     */
    public ComposeContentLambda(Function0 callback, boolean flag, Modifier modifier, String payload, String extra, int changed) {
        this.kind = 3;
        this.callback = callback;
        this.flag = flag;
        this.target = modifier;
        this.payload = payload;
        this.extra = extra;
        this.$$changed = changed;
    }
}
