/*
 * Redraws one of twenty-four composables when the Compose runtime re-invokes a stored scope. It
 * picks the target from caseIndex and passes it three captured objects plus the Composer handed to
 * invoke. One of three constructors fills modifier, payload and extra. The branch that matches
 * caseIndex casts them back, so each index must be built with objects of the types its branch
 * expects. Every branch sets bit 0 of the saved flags, passes them through the runtime's
 * updateChangedFlags before the call, and returns Unit.
 */
package app.ui.dialogContent;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.work.app.model.ErrorMessage;
import com.work.app.model.TeamsLogoUI;
import com.work.app.model.WebState;
import com.work.app.model.navCmd.NavCmd;
import com.work.app.ui.betFlow.error.BetErrorDialogKt;
import com.work.app.ui.betFlow.success.BetSuccessDialogKt;
import com.work.app.ui.betFlow.success.model.ContentUiState;
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsDestination;
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel;
import com.work.app.ui.favouritesFlow.FavoritesDestination;
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel;
import com.work.app.ui.liveFlow.LiveMatchesDestination;
import com.work.app.ui.liveFlow.impl.LiveViewModel;
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState;
import com.work.app.ui.matchFlow.ui.dialog_statistics.StatisticsDialogContentKt;
import com.work.app.ui.matchFlow.ui.info_top_bar.InfoTopBarContentKt;
import com.work.app.ui.notificationReadFlow.NotificationReadDestination;
import com.work.app.ui.notificationReadFlow.impl.NotificationReadViewModel;
import com.work.app.ui.notificationsFlow.NotificationsDestination;
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel;
import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogContract;
import com.work.app.ui.proxySettingsFlow.urlDialog.UrlDialogKt;
import com.work.app.ui.qlFlow.PinCodeContract;
import com.work.app.ui.qlFlow.PinCodeViewState;
import com.work.app.ui.qlFlow.component.PinCodeComponentKt;
import com.work.app.ui.screensFlow.item.ScreensItemKt;
import com.work.app.ui.searchMatchesFlow.SearchMatchesDestination;
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel;
import com.work.app.ui.settingsFlow.SettingsDestination;
import com.work.app.ui.settingsFlow.impl.SettingsViewModel;
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract;
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogKt;
import com.work.app.uiCoreCompose.components.alertDialog.AlertDialogKt;
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recompose callback that re-invokes the composable selected by {@code caseIndex}
 * with the captured arguments and updated changed flags.
 */
public final class DialogContentRenderer implements Function2 {
    /**
     * Changed flags saved from the first call; the field is final, so each redraw starts from the
     * same stored value.
     */
    public final int $$changedFlags;
    /**
     * Selects the branch in invoke: 0 through 22 each have their own target, and any other value,
     * including negatives, falls to the notifications destination.
     */
    public final int caseIndex;
    public final Object extra;
    /**
     * Named for the usual Modifier argument but typed Object, because some branches store
     * something else here: case 3 reads it as a NavBackStackEntry and case 8 as an
     * UpdateDescriptionDialogContract.
     */
    public final Object modifier;
    /**
     * The main state or receiver object. In cases 4, 10, 11, 12, 20, 22 and the default branch it
     * is the destination whose content method is called, with extra as its view model.
     */
    public final Object payload;

    /**
     * Argument order is flags, index, then modifier, payload, extra; the Modifier type on the
     * third parameter suits only branches that read modifier as a Modifier.
     */
    public DialogContentRenderer(int i, int i2, Modifier modifier, Object obj, Object obj2) {
        this.caseIndex = i2;
        this.payload = obj;
        this.extra = obj2;
        this.modifier = modifier;
        this.$$changedFlags = i;
    }

    /**
     * Same order as the first constructor but untyped, which lets cases 3 and 8 store a
     * non-Modifier in modifier.
     */
    public DialogContentRenderer(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.caseIndex = i2;
        this.modifier = obj;
        this.payload = obj2;
        this.extra = obj3;
        this.$$changedFlags = i;
    }

    /**
     * Unlike the other two, this constructor takes payload, modifier and slot content first and
     * puts flags and caseIndex last, so swapping the two ints would pick the wrong branch. Its
     * Function3 parameter matches cases 1 and 2, whose extra is a Function3.
     */
    public DialogContentRenderer(Object obj, Modifier modifier, Function3 function3, int i, int i2) {
        this.caseIndex = i2;
        this.payload = obj;
        this.modifier = modifier;
        this.extra = function3;
        this.$$changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        unit = Unit.INSTANCE;
        int i = this.caseIndex;
        // The first argument is the Composer to draw into. An index built with objects of other
        // types fails with ClassCastException at the cast in its branch.
        Composer composer = (Composer) obj;
        int i2 = this.$$changedFlags;
        Object obj3 = this.modifier;
        Object obj4 = this.payload;
        Object obj5 = this.extra;
        switch (i) {
            case 0:
                // Example: built with flags 6 and index 0, a redraw lands here and calls
                // AlertDialog with updateChangedFlags(7), since 6 | 1 is 7.
                AlertDialogKt.AlertDialog((Modifier) obj3, (Function0) obj4, (AlertDialogModel) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 1:
                SnackbarHostKt.b((SnackbarHostState) obj4, (Modifier) obj3, (Function3) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 2:
                SnackbarHostKt.a((SnackbarData) obj4, (Modifier) obj3, (Function3) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 3:
                // Here modifier holds the back stack entry, payload the saveable state holder and
                // extra the content lambda.
                NavBackStackEntryProviderKt.a((NavBackStackEntry) obj3, (SaveableStateHolder) obj4, (ComposableLambdaImpl) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 4:
                ((LiveMatchesDestination) obj4).Content((LiveViewModel) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 5:
                StatisticsDialogContentKt.StatisticsWebView((WebState) obj4, (Function1) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 6:
                UrlDialogKt.UrlDialogContent((Modifier) obj3, (UrlDialogContract) obj4, (Function1) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 7:
                ScreensItemKt.ShowTypeBadge((Modifier) obj3, (AnnotatedString) obj4, (NavCmd.ShowType) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 8:
                UpdateDescriptionDialogKt.AnimatedDialog((UpdateDescriptionDialogContract) obj3, (Function1) obj4, (ComposableLambdaImpl) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 9:
                BetErrorDialogKt.BetErrorContent((Modifier) obj3, (ErrorMessage) obj4, (Function1) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 10:
                ((NotificationReadDestination) obj4).Content((NotificationReadViewModel) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 11:
                ((SearchMatchesDestination) obj4).renderContent((SearchMatchesViewModel) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 12:
                ((FastBetSettingsDestination) obj4).Content((FastBetSettingsViewModel) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 13:
                // Cases 13 to 16 pass modifier last, after payload and the Function2 kept in
                // extra.
                InfoTopBarContentKt.HeaderInfoContent((HeaderTabInfoViewState) obj4, (Function2) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 14:
                InfoTopBarContentKt.InfoContentWithScore((HeaderTabInfoViewState.WithScoreState) obj4, (Function2) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 15:
                InfoTopBarContentKt.InfoContentWithLine((HeaderTabInfoViewState.LineState) obj4, (Function2) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 16:
                InfoTopBarContentKt.TeamLogoImage((TeamsLogoUI.Team) obj4, (Function2) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 17:
                PinCodeComponentKt.ContentComponent((Modifier) obj3, (PinCodeViewState.Content) obj4, (PinCodeContract) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 18:
                PinCodeComponentKt.HeaderComponent((Modifier) obj3, (PinCodeViewState.Header) obj4, (PinCodeContract) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 19:
                PinCodeComponentKt.DotsComponent((Modifier) obj3, (PinCodeViewState.Header.Type.Dots) obj4, (PinCodeContract) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 20:
                ((SettingsDestination) obj4).Content((SettingsViewModel) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 21:
                BetSuccessDialogKt.BetCard((Modifier) obj3, (ContentUiState) obj4, (ComposableLambdaImpl) obj5, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 22:
                ((FavoritesDestination) obj4).Content((FavouritesViewModel) obj5, (Modifier) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            // Reached by any index not listed above. The notifications content takes a different
            // parameter order: the computed flags first, then the Composer, modifier and view
            // model.
            default:
                int a = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NotificationsDestination notificationsDestination = (NotificationsDestination) obj4;
                NotificationsViewModel notificationsViewModel = (NotificationsViewModel) obj5;
                notificationsDestination.Content(a, composer, (Modifier) obj3, notificationsViewModel);
                return unit;
        }
    }
}
