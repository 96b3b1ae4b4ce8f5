/*
 * Replays one of five composables that each take eleven arguments plus a Composer and two changed
 * masks. Both constructors put the arguments into eleven Object fields. invoke then casts them
 * back to the parameter types of the composable chosen by $classId: 0 for the base UI setup, 1 for
 * the basket dialog content, 2 for the match toolbar, 3 for DateInputKt.b, and anything else for
 * NavHost. The same field holds a different kind of value for each target, so the field names say
 * nothing reliable about what a field contains; only the casts in invoke do.
 */
package app.support;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DateInputValidator;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.material3.internal.DateInputFormat;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.ui.basketFlow.BasketDialogContract;
import com.work.app.ui.basketFlow.component.BasketDialogContentKt;
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel;
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel;
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel;
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel;
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel;
import com.work.app.ui.mainFlow.DrawerMenuViewModel;
import com.work.app.ui.mainFlow.MainViewModel;
import com.work.app.ui.mainFlow.component.BaseUiSetupKt;
import com.work.app.ui.mainFlow.model.Flags;
import com.work.app.ui.matchFlow.MatchDestination;
import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.matchFlow.viewStates.MatchToolbarViewState;
import com.work.app.uiCoreCompose.components.toolbar.ToolbarContentColor;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose lambda holding eleven captured arguments; $classId picks the composable they are passed to.
public final class ScreenContentLambda implements Function2 {
    /**
     * First changed mask. invoke ORs 1 into it before passing it through updateChangedFlags, so a
     * captured 0 is sent as updateChangedFlags(1).
     */
    public final int $changed0;
    /**
     * Second changed mask. Unlike $changed0, it goes through updateChangedFlags without bit 0
     * being set, so a captured 0 is sent as updateChangedFlags(0).
     */
    public final int $changed1;
    /**
     * These eleven Object slots are positional. Which value each slot holds depends on the
     * constructor used and on $classId, so read the matching cast in invoke before assuming a
     * type.
     */
    public final Object $contentAlignment;
    public final Object $loadingView;
    public final Object $noInternetView;
    public final Object $retryLoadView;
    public final Object $retryWaitView;
    public final Object $slotIcon;
    /**
     * Chooses the branch in invoke. Values 0 to 3 select a named case; every other value,
     * including the 4 set by the NavHost constructor, reaches the default branch.
     */
    public final int $classId;
    public final Object $modifier;
    public final Object $slot0;
    public final Object $slot1;
    public final Object $slotLoadingView;
    public final Object $slotNoInternetView;

    /**
     * Builds the NavHost variant with $classId fixed to 4, which lands in the default branch. The
     * parameters are stored in a different order from the one NavHost takes: the controller goes
     * to $slot0, the start destination to $contentAlignment, the alignment to $slot1, the route to
     * $loadingView, the four transition functions to $noInternetView through $slotIcon,
     * sizeTransform to $slotLoadingView and builder to $slotNoInternetView. The default branch
     * reads them back in NavHost's order.
     */
    public ScreenContentLambda(NavHostController navHostController, String startDestination, Modifier modifier, Alignment alignment, String route, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, Function1 builder, int changed0, int changed1) {
        this.$classId = 4;
        this.$modifier = modifier;
        this.$slot0 = navHostController;
        this.$slot1 = alignment;
        this.$contentAlignment = startDestination;
        this.$loadingView = route;
        this.$noInternetView = enterTransition;
        this.$retryWaitView = exitTransition;
        this.$retryLoadView = popEnterTransition;
        this.$slotIcon = popExitTransition;
        this.$slotLoadingView = sizeTransform;
        this.$slotNoInternetView = builder;
        this.$changed0 = changed0;
        this.$changed1 = changed1;
    }

    /**
     * General constructor: the arguments go into the slots in declaration order, and the caller
     * supplies $classId. The caller must therefore pass them in the order in which the selected
     * branch of invoke casts them; otherwise a value of the wrong type fails there with a
     * ClassCastException.
     */
    public ScreenContentLambda(Object modifier, Object slot0, Object slot1, Object contentAlignment, Object loadingView, Object noInternetView, Object retryWaitView, Object retryLoadView, Object slotIcon, Object slotLoadingView, Object slotNoInternetView, int changed0, int changed1, int classId) {
        this.$classId = classId;
        this.$modifier = modifier;
        this.$slot0 = slot0;
        this.$slot1 = slot1;
        this.$contentAlignment = contentAlignment;
        this.$loadingView = loadingView;
        this.$noInternetView = noInternetView;
        this.$retryWaitView = retryWaitView;
        this.$retryLoadView = retryLoadView;
        this.$slotIcon = slotIcon;
        this.$slotLoadingView = slotLoadingView;
        this.$slotNoInternetView = slotNoInternetView;
        this.$changed0 = changed0;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed;
        int updatedChanged1;
        Composer composer;
        switch (this.$classId) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Every branch repeats the same mask handling. Bit 0 is set on the first mask
                // only, both masks pass through updateChangedFlags, and then the call is made. The
                // Integer from changedArg is unboxed and discarded, so only the captured masks
                // reach the composable.
                changed = this.$changed0 | 1;
                int updatedFlags0 = RecomposeScopeImplKt.updateChangedFlags(changed);
                updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                BaseUiSetupKt.BaseUiSetup((Modifier) this.$modifier, (Flags) this.$slot0, (FabViewModel) this.$slot1, (String) this.$contentAlignment, (MainViewModel) this.$loadingView, (OrdinarViewModel) this.$noInternetView, (BottomMenuViewModel) this.$retryWaitView, (DrawerMenuViewModel) this.$retryLoadView, (BasketButtonViewModel) this.$slotIcon, (ComposeDialogsRoutingHost) this.$slotLoadingView, (UnauthorizedButtonsViewModel) this.$slotNoInternetView, composer, updatedFlags0, updatedChanged1);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = this.$changed0 | 1;
                int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed);
                updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                // In this case $modifier holds the BasketDialogContract, not a Modifier. The pager
                // and list states fill the next slots, and the three Maps take the last three.
                BasketDialogContentKt.BasketDialogContent((BasketDialogContract) this.$modifier, (PagerState) this.$slot0, (List) this.$slot1, (List) this.$contentAlignment, (List) this.$loadingView, (LazyListState) this.$noInternetView, (LazyListState) this.$retryWaitView, (LazyListState) this.$retryLoadView, (Map) this.$slotIcon, (Map) this.$slotLoadingView, (Map) this.$slotNoInternetView, composer, updatedFlags1, updatedChanged1);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = this.$changed0 | 1;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed);
                updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                // In the toolbar case, five Function0 callbacks fill $slot0 through
                // $noInternetView, and $retryWaitView carries a State.
                MatchContentKt.MatchToolbarContent((Modifier) this.$modifier, (Function0) this.$slot0, (Function0) this.$slot1, (Function0) this.$contentAlignment, (Function0) this.$loadingView, (Function0) this.$noInternetView, (State) this.$retryWaitView, (ToolbarIconFormat) this.$retryLoadView, (MatchDestination) this.$slotIcon, (MatchToolbarViewState) this.$slotLoadingView, (ToolbarContentColor) this.$slotNoInternetView, composer, updatedFlags2, updatedChanged1);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = this.$changed0 | 1;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed);
                updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                // $slot0 is cast to the boxed Long, so a null stored there reaches DateInputKt.b
                // as null instead of failing the cast.
                DateInputKt.b((Modifier) this.$modifier, (Long) this.$slot0, (Function1) this.$slot1, (CalendarModel) this.$contentAlignment, (ComposableLambdaImpl) this.$loadingView, (ComposableLambdaImpl) this.$noInternetView, (DateInputValidator) this.$retryWaitView, (DateInputFormat) this.$retryLoadView, (Locale) this.$slotIcon, (DatePickerColors) this.$slotLoadingView, (FocusRequester) this.$slotNoInternetView, composer, updatedFlags3, updatedChanged1);
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                changed = this.$changed0 | 1;
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed);
                updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
                // When the lambda was built with the NavHost constructor, $slotLoadingView holds
                // sizeTransform and $slotNoInternetView holds builder.
                Object slotLoadingView = this.$slotLoadingView;
                Function1 slotNoInternetView = (Function1) this.$slotNoInternetView;
                NavHostKt.NavHost((NavHostController) this.$slot0, (String) this.$contentAlignment, (Modifier) this.$modifier, (Alignment) this.$slot1, (String) this.$loadingView, (Function1) this.$noInternetView, (Function1) this.$retryWaitView, (Function1) this.$retryLoadView, (Function1) this.$slotIcon, (Function1) slotLoadingView, slotNoInternetView, composer, updatedFlags4, updatedChanged1);
                return Unit.INSTANCE;
        }
    }
}
