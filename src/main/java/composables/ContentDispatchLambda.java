/*
 * Replays one of ten composables that take only a Modifier, a Composer and a changed mask. The
 * runtime calls invoke with the Composer, and the $classId fixed at construction picks the target.
 * Every branch passes the captured $modifier and the captured $changed with bit 0 set, after
 * updateChangedFlags. The Integer argument is unboxed and dropped, so nothing from the current
 * call changes the mask.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.arkivanov.decompose.extensions.compose.utils.InputConsumingOverlayKt;
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogUiKt;
import com.work.app.ui.configureSportsFlow.component.ConfigureSportsContentKt;
import com.work.app.ui.lineFlow.component.LineContentKt;
import com.work.app.ui.mainMatchesFlow.MainMatchesContentKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.resultsFlow.nested.resultsPage.component.LoadingContentKt;
import com.work.app.ui.testComponentsScreen.component.TestComponentsContentKt;
import com.work.app.ui.webGamesFlow.WebGamesContentKt;
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsLoadingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recompose lambda for composables that take only a Modifier; $classId picks the composable.
public final class ContentDispatchLambda implements Function2 {
    /**
     * Mask captured when the lambda was created. For a captured 8, each branch passes
     * updateChangedFlags(9).
     */
    public final int $changed;
    public final Modifier $modifier;
    /**
     * Ids 0 through 8 each map to one named case. Any other value, negative or above 8, renders
     * the broadcast top bar through the default branch.
     */
    public final int $classId;

    /**
     * The argument order differs from the field declaration order: changed comes first, then the
     * id, then the modifier.
     */
    public ContentDispatchLambda(int changed, int classId, Modifier modifier) {
        this.$classId = classId;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier;
        // Mapping: 0 phone dialog, 1 main matches, 2 web games, 3 horizontal sports loading, 4
        // results-page loading content, 5 sports configuration, 6 line content, 7 input-consuming
        // overlay, 8 test components. The ids are checked against nothing else, so callers and
        // this switch must agree.
        switch (this.$classId) {
            case 0:
                // Each branch declares its own Composer local, but all of them cast the same
                // composerArg. A non-Composer argument fails here with a ClassCastException before
                // any composable runs.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The creator's Modifier is forwarded unchanged on every replay.
                modifier = this.$modifier;
                int updatedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                PhoneDialogUiKt.PhoneDialogUi(modifier, composer, updatedFlags0);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                MainMatchesContentKt.MainMatchesContent(modifier, composer2, updatedFlags1);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                WebGamesContentKt.WebGamesContent(modifier, composer3, updatedFlags2);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                HorizontalSportsLoadingKt.HorizontalSportsLoading(modifier, composer4, updatedFlags3);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LoadingContentKt.LoadingContent(modifier, composer5, updatedFlags4);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ConfigureSportsContentKt.ConfigureSportsContent(modifier, composer6, updatedFlags5);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LineContentKt.LineContent(modifier, composer7, updatedFlags6);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Case 7 calls into the Decompose library's compose extensions instead of an app
                // screen, passing the same Modifier and mask.
                InputConsumingOverlayKt.InputConsumingOverlay(modifier, composer8, updatedFlags7);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                TestComponentsContentKt.TestComponentsContent(modifier, composer9, updatedFlags8);
                return Unit.INSTANCE;
            default:
                Composer composer10 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                modifier = this.$modifier;
                int updatedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                BroadcastTopBarContentKt.BroadcastTopBarContent(modifier, composer10, updatedFlags9);
                return Unit.INSTANCE;
        }
    }
}
