/*
 * Packs the captured arguments of eleven composable calls into one Function2, so each call can be
 * re-run with a Composer and an Int. The kind field chooses the composable, and invoke casts the
 * Object fields back to the types that call needs. The two int fields swap roles by kind. Kinds 0,
 * 3, 5, 7, 8 and the default take their flags from $walletType. Kinds 1, 2, 4, 6 and 9 take their
 * flags from $intArg and pass $walletType as a second trailing int.
 */
package app.screens;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.work.api.model.Match;
import com.work.api.model.Stake;
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageContentKt;
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageViewModel;
import com.work.app.ui.resultsFlow.ResultsContract;
import com.work.app.ui.resultsFlow.component.ToolbarNotSearchContentKt;
import com.work.app.ui.resultsFlow.nested.resultsPage.component.ResultsPageContentKt;
import com.work.app.ui.resultsFlow.nested.resultsPage.component.SuccessContentKt;
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageViewModel;
import com.work.app.ui.resultsFlow.nested.resultsPage.model.ContentUiState;
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract;
import com.work.app.ui.santevaDialogFlow.component.SantevaDialogContentKt;
import com.work.app.ui.specialOffersFlow.SpecialOffersContract;
import com.work.app.ui.specialOffersFlow.item.SpecialOfferItemKt;
import com.work.app.uiCore.widget.errorView.ActionListener;
import com.work.app.uiCoreCompose.components.betting.coefficients.component.PreviousCoefficientComponentKt;
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffectUiState;
import com.work.app.uiCoreCompose.components.filterChip.component.FiltersContainerKt;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContract;
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsKt;
import com.work.app.uiCoreCompose.components.uiState.UiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    // Selects which composable is invoked
    public final int kind;
    /**
     * Its type depends on kind: a FavouritesPageViewModel, a List, a TextStyle, a Stake, a Match,
     * a UiState and so on. If the type does not match the kind, invoke throws a
     * ClassCastException.
     */
    public final Object $context;
    /**
     * In kinds 0, 3, 5, 7, 8 and the default it is an ordinary argument to the composable, such as
     * the first parameter of FavouritesPageContent.
     */
    public final int $intArg;
    public final Object $viewModel;
    /**
     * Holds the flags in the branches that do not take them from $intArg. Elsewhere it is
     * forwarded unchanged after the flags.
     */
    public final int $walletType;
    /**
     * Every branch casts this to Modifier except kind 3, which reads it as a Match.
     */
    public final Object $userBalanceText;

    /**
     * Fixes kind 0: i is passed as the first argument of FavouritesPageContent, and i2 becomes the
     * flags.
     */
    public ComposeScreenLambda(int i, Modifier modifier, FavouritesPageViewModel favouritesPageViewModel, Function0 function0, int i2) {
        this.kind = 0;
        this.$intArg = i;
        this.$userBalanceText = modifier;
        this.$context = favouritesPageViewModel;
        this.$viewModel = function0;
        this.$walletType = i2;
    }

    /**
     * Takes the kind as its last int, so i, i2 and i3 land in $intArg, $walletType and kind. Which
     * of the first two serves as flags is decided later by the branch.
     */
    public ComposeScreenLambda(Modifier modifier, int i, Object obj, Object obj2, int i2, int i3) {
        this.kind = i3;
        this.$userBalanceText = modifier;
        this.$intArg = i;
        this.$context = obj;
        this.$viewModel = obj2;
        this.$walletType = i2;
    }

    /**
     * Fills the same fields as the previous constructor, from a different parameter order.
     */
    public ComposeScreenLambda(Modifier modifier, Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.$userBalanceText = modifier;
        this.$context = obj;
        this.$viewModel = obj2;
        this.$intArg = i;
        this.$walletType = i2;
    }

    /**
     * Fixes kind 4 and stores the Match in $context, where MatchDate reads it.
     */
    public ComposeScreenLambda(Match match, Modifier modifier, SpecialOffersContract specialOffersContract, int i, int i2) {
        this.kind = 4;
        this.$context = match;
        this.$userBalanceText = modifier;
        this.$viewModel = specialOffersContract;
        this.$intArg = i;
        this.$walletType = i2;
    }

    /**
     * Unlike the other constructors, its first parameter is typed Object, which is the slot kind 3
     * reads as a Match.
     */
    public ComposeScreenLambda(Object obj, Object obj2, int i, ActionListener actionListener, int i2, int i3) {
        this.kind = i3;
        this.$userBalanceText = obj;
        this.$context = obj2;
        this.$intArg = i;
        this.$viewModel = actionListener;
        this.$walletType = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 before updateChangedFlags: a captured value of 4 becomes 4 | 1 = 5
                // first.
                int a = RecomposeScopeImplKt.updateChangedFlags(this.$walletType | 1);
                FavouritesPageViewModel favouritesPageViewModel = (FavouritesPageViewModel) this.$context;
                Function0 function0 = (Function0) this.$viewModel;
                FavouritesPageContentKt.FavouritesPageContent(this.$intArg, (Modifier) this.$userBalanceText, favouritesPageViewModel, function0, composer, a);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // With $intArg 2 and $walletType 0, the flags become updateChangedFlags(3), and 0
                // follows them as the last argument.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.$intArg | 1);
                FlexibleCallback flexibleCallback = (FlexibleCallback) this.$viewModel;
                int i = this.$walletType;
                FiltersContainerKt.FiltersContainer((Modifier) this.$userBalanceText, (List) this.$context, flexibleCallback, composer2, a2, i);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.$intArg | 1);
                CoefficientChangedEffectUiState coefficientChangedEffectUiState = (CoefficientChangedEffectUiState) this.$viewModel;
                int i2 = this.$walletType;
                PreviousCoefficientComponentKt.PreviousCoefficientComponent((Modifier) this.$userBalanceText, (TextStyle) this.$context, coefficientChangedEffectUiState, composer3, a3, i2);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a4 = RecomposeScopeImplKt.updateChangedFlags(this.$walletType | 1);
                // Kind 3 reads $intArg as an ordinary third argument, between the Stake and the
                // contract.
                SpecialOfferItemKt.SpecialOfferItem((Match) this.$userBalanceText, (Stake) this.$context, this.$intArg, (SpecialOffersContract) this.$viewModel, composer4, a4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a5 = RecomposeScopeImplKt.updateChangedFlags(this.$intArg | 1);
                SpecialOffersContract specialOffersContract = (SpecialOffersContract) this.$viewModel;
                int i3 = this.$walletType;
                SpecialOfferItemKt.MatchDate((Match) this.$context, (Modifier) this.$userBalanceText, specialOffersContract, composer5, a5, i3);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a6 = RecomposeScopeImplKt.updateChangedFlags(this.$walletType | 1);
                int i4 = this.$intArg;
                ResultsContract resultsContract = (ResultsContract) this.$viewModel;
                // $intArg sits third, between the UiState and the ResultsContract, while
                // $walletType supplies the flags.
                ToolbarNotSearchContentKt.ToolbarNotSearchContent((Modifier) this.$userBalanceText, (UiState) this.$context, i4, resultsContract, composer6, a6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a7 = RecomposeScopeImplKt.updateChangedFlags(this.$intArg | 1);
                HorizontalSportsContract horizontalSportsContract = (HorizontalSportsContract) this.$viewModel;
                int i5 = this.$walletType;
                HorizontalSportsKt.HorizontalSports((Modifier) this.$userBalanceText, (List) this.$context, horizontalSportsContract, composer7, a7, i5);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a8 = RecomposeScopeImplKt.updateChangedFlags(this.$walletType | 1);
                ResultsPageViewModel resultsPageViewModel = (ResultsPageViewModel) this.$context;
                Function1 function1 = (Function1) this.$viewModel;
                // $intArg goes second, between the Modifier and the view model, while $walletType
                // supplies the flags.
                ResultsPageContentKt.ResultsPageContent((Modifier) this.$userBalanceText, this.$intArg, resultsPageViewModel, function1, composer8, a8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a9 = RecomposeScopeImplKt.updateChangedFlags(this.$walletType | 1);
                ContentUiState contentUiState = (ContentUiState) this.$context;
                ResultsPageViewModel resultsPageViewModel2 = (ResultsPageViewModel) this.$viewModel;
                // The ContentUiState and the view model come from $context and $viewModel, in that
                // order.
                SuccessContentKt.SuccessContent((Modifier) this.$userBalanceText, this.$intArg, contentUiState, resultsPageViewModel2, composer9, a9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                int a10 = RecomposeScopeImplKt.updateChangedFlags(this.$intArg | 1);
                Function1 function12 = (Function1) this.$viewModel;
                int i6 = this.$walletType;
                // Same shape as kinds 1, 2, 4 and 6: the Modifier, a $context value and a
                // $viewModel callback, then the flags and $walletType.
                SantevaDialogContentKt.DialogContent((Modifier) this.$userBalanceText, (SantevaDialogContract) this.$context, function12, composer10, a10, i6);
                return Unit.INSTANCE;
            // Catches every kind outside 0 to 9. Here $context must hold a Function1 and
            // $viewModel the DatePickerColors.
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a11 = RecomposeScopeImplKt.updateChangedFlags(this.$walletType | 1);
                // $intArg is an ordinary second argument, and $walletType supplies the flags.
                DatePickerKt.f((Modifier) this.$userBalanceText, this.$intArg, (Function1) this.$context, (DatePickerColors) this.$viewModel, composer11, a11);
                return Unit.INSTANCE;
        }
    }
}
