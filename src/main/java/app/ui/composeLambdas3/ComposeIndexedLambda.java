/*
 * Packages one of six composable calls as a two-argument function that Compose can re-run with a
 * composer and a changed mask. A constructor stores the variant index, two object arguments and
 * two ints. invoke casts the objects back to the types the chosen composable expects and forwards
 * them. Each call passes a stored mask through updateChangedFlags with its low bit set, and
 * variants 3 and 4 also pass the other int as a defaults mask. The incoming int argument is only
 * type-checked, never read.
 */
package app.ui.composeLambdas3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.work.app.ui.basketFlow.component.BasketDialogContentKt;
import com.work.app.ui.common.uiMenu.component.BalanceHeaderComponentKt;
import com.work.app.ui.liveFlow.nested.liveMatchesPage.component.LiveMatchesPageContentKt;
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel;
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContentKt;
import com.work.app.uiCoreCompose.components.balance.BalanceTextState;
import com.work.app.uiCoreCompose.components.island.IslandBoxKt;
import com.work.app.uiCoreCompose.components.island.IslandBoxProperties;
import com.work.app.uiCoreCompose.theme.theme.MainThemeComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeIndexedLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int variant;
    /**
     * Holds a plain int argument for variants 0, 1, 2 and the default branch, but holds the
     * changed mask for variants 3 and 4.
     */
    public final int number;
    public final Object first;
    public final Object second;
    /**
     * Holds the changed mask for most variants; for variants 3 and 4 it is forwarded unchanged as
     * the defaults mask.
     */
    public final int flags;

    /**
     * Stores values in the order number, first, second, flags whatever the variant, so callers
     * must place each value where invoke for their variant reads it.
     */
    public ComposeIndexedLambda(int value, Object owner, Object viewModel, int scrollState, int variant) {
        this.variant = variant;
        this.number = value;
        this.first = owner;
        this.second = viewModel;
        this.flags = scrollState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (variant) {
            case 0:
                // ORing in 1 sets the low bit of the stored mask before Compose adjusts it, e.g. a
                // stored mask of 6 becomes 7.
                int balanceFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BalanceHeaderComponentKt.BalanceLine(this.number, (String) this.first, (BalanceTextState) this.second, composer, balanceFlags);
                return Unit.INSTANCE;
            case 1:
                int basketFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier = (Modifier) this.second;
                BasketDialogContentKt.BasketDialogActionButton((Function0) this.first, modifier, this.number, composer, basketFlags);
                return Unit.INSTANCE;
            case 2:
                int httpDataFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str = (String) this.first;
                NVExploreHttpDataContentKt.ExploreHttpDataLabel((Modifier) this.second, str, this.number, composer, httpDataFlags);
                return Unit.INSTANCE;
            case 3:
                // Here number, not flags, supplies the changed mask, and flags goes to IslandBox
                // as its defaults mask.
                int islandFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                IslandBoxProperties islandBoxProperties = (IslandBoxProperties) this.second;
                int islandDefaults = this.flags;
                IslandBoxKt.IslandBox((Modifier) this.first, islandBoxProperties, composer, islandFlags, islandDefaults);
                return Unit.INSTANCE;
            case 4:
                int themeFlags = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.second;
                int themeDefaults = this.flags;
                MainThemeComposeKt.MainTheme((Boolean) this.first, composableLambdaImpl, composer, themeFlags, themeDefaults);
                return Unit.INSTANCE;
            // Any variant value outside 0 to 4 falls through to the live-matches page call.
            default:
                int liveFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier pageModifier = (Modifier) this.first;
                LivePageViewModel livePageViewModel = (LivePageViewModel) this.second;
                LiveMatchesPageContentKt.LiveMatchesPageContent(this.number, pageModifier, livePageViewModel, composer, liveFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 2 and stores the Modifier in second and the label text in first, matching the
     * casts in case 2.
     */
    public ComposeIndexedLambda(Modifier modifier, String str, int scrollState, int changed) {
        this.variant = 2;
        this.second = modifier;
        this.first = str;
        this.number = scrollState;
        this.flags = changed;
    }

    /**
     * Fills the same fields as the first constructor but takes the object arguments first; number
     * still comes before flags.
     */
    public ComposeIndexedLambda(Object owner, Object modifier, int value, int flags, int variant) {
        this.variant = variant;
        this.first = owner;
        this.second = modifier;
        this.number = value;
        this.flags = flags;
    }
}
