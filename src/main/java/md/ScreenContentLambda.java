/*
 * Packs the arguments of one of twenty-one Compose screen or Material calls into five untyped
 * slots plus a flag word, so that invoke can repeat that call later given only a Composer. kind
 * picks the call, and each branch casts the slots back to the types its callee needs. The same
 * slot holds different types in different branches, and several branches read the view model and
 * the destination from swapped slots. Six constructors fill the slots in different orders, and
 * three of them set kind themselves.
 */
package md;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.work.app.model.ToolbarIconFormat;
import com.work.app.navigation.NavigationDestination;
import com.work.app.repository.impl.MatchRepositoryImpl;
import com.work.app.ui.changePasswordFlow.ChangePasswordDestination;
import com.work.app.ui.changePasswordFlow.component.ChangePasswordContentKt;
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel;
import com.work.app.ui.coefficientSettingsFlow.CoefficientsSettingsDestination;
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficentSettingContentKt;
import com.work.app.ui.coefficientSettingsFlow.impl.CoefficientsSettingsViewModel;
import com.work.app.ui.customApiSignFlow.CustomApiSignContentKt;
import com.work.app.ui.customApiSignFlow.CustomApiSignDestination;
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel;
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesDestination;
import com.work.app.ui.deepLinksExampleFlow.component.DeepLinksExamplesContentKt;
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel;
import com.work.app.ui.emailFlow.settings.EmailSettingsContentKt;
import com.work.app.ui.emailFlow.settings.EmailSettingsDestination;
import com.work.app.ui.emailFlow.settings.impl.EmailSettingsViewModel;
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsContentKt;
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsDestination;
import com.work.app.ui.fastBetSettingsFlow.impl.FastBetSettingsViewModel;
import com.work.app.ui.filesFlow.FilesContract;
import com.work.app.ui.filesFlow.component.FilesContentKt;
import com.work.app.ui.linksFlow.LinksDestination;
import com.work.app.ui.linksFlow.component.LinksContentKt;
import com.work.app.ui.linksFlow.impl.LinksViewModel;
import com.work.app.ui.liveFlow.LiveMatchesDestination;
import com.work.app.ui.liveFlow.component.LiveContentKt;
import com.work.app.ui.liveFlow.impl.LiveViewModel;
import com.work.app.ui.matchFlow.other.HeaderTabConfig;
import com.work.app.ui.matchFlow.ui.MatchContentKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel;
import com.work.app.ui.networkViewerFlow.domains.NVDomainsDestination;
import com.work.app.ui.networkViewerFlow.domains.component.NVDomainsContentKt;
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel;
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract;
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.NVExploreHttpDataContentKt;
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataDestination;
import com.work.app.ui.networkViewerFlow.httpData.component.NVHttpDataContentKt;
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel;
import com.work.app.ui.proxySettingsFlow.ProxySettingsContentKt;
import com.work.app.ui.proxySettingsFlow.ProxySettingsDestination;
import com.work.app.ui.proxySettingsFlow.impl.ProxySettingsViewModel;
import com.work.app.ui.screensFlow.ScreensContract;
import com.work.app.ui.screensFlow.component.ScreensContentKt;
import com.work.app.ui.securitySettingsFlow.SecuritySettingsContentKt;
import com.work.app.ui.securitySettingsFlow.SecuritySettingsDestination;
import com.work.app.ui.securitySettingsFlow.impl.SecuritySettingsViewModel;
import com.work.app.ui.settingsFlow.SettingsContentKt;
import com.work.app.ui.settingsFlow.SettingsDestination;
import com.work.app.ui.settingsFlow.impl.SettingsViewModel;
import com.work.app.ui.storiesFlow.StoriesComponentKt;
import com.work.app.ui.storiesFlow.model.StoriesUiBundle;
import com.work.app.uiCore.BaseTopBarListener;
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback;
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel;
import com.work.videosapi.model.MatchVideoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Any value outside 0 to 19, such as 20 or -1, falls to the default branch and draws the
     * settings screen.
     */
    public final int kind;
    /**
     * Carries a Modifier in most branches, but an ExitTransition for kind 3 and a ColorScheme for
     * kind 17.
     */
    public final Object modifier;
    /**
     * A ToolbarIconFormat in the screen branches; kind 3 reads a Function1 here, 10 a
     * MatchVideoInfo.Success, 11 a Function1, 16 a CardElevation and 17 a Typography.
     */
    public final Object format;
    /**
     * Holds the screen destination or contract in many branches, but the view model for kinds 6,
     * 8, 9 and 18, an EnterTransition for 3, a MatchRepositoryImpl for 10, a MatchVideoInfo.Error
     * for 11, a Shape for 16 and a MotionScheme for 17.
     */
    public final Object destination;
    /**
     * The view model in most screen branches, a BaseTopBarListener for kinds 0, 7 and 14, the
     * destination for 6, 8, 9 and 18, and for 3, 10, 11, 16 and 17 a StoriesUiBundle, a Video tab
     * config, a Function0, CardColors and Shapes.
     */
    public final Object model;
    /**
     * A State in the screen branches; composable content for kinds 3, 16 and 17, a
     * BroadcastTopBarViewModel for 10 and a Function1 for 11.
     */
    public final Object state;
    /**
     * Handed to every call after bit 0 is set and updateChangedFlags is applied; a stored 4 is
     * sent as updateChangedFlags(5).
     */
    public final int changed;

    /**
     * Puts the NavigationDestination in destination and the view model in model, the way branches
     * such as 1, 2, 12 and the default read them. Kinds 6, 8, 9 and 18 read those two slots the
     * other way round.
     */
    public ScreenContentLambda(Modifier modifier, ToolbarIconFormat toolbarIconFormat,
                               NavigationDestination navigationDestination, BaseComposeViewModel baseComposeViewModel,
                               State state, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.format = toolbarIconFormat;
        this.destination = navigationDestination;
        this.model = baseComposeViewModel;
        this.state = state;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // No work is shared between branches. Each one casts o to Composer, checks o1, casts its
        // own slots and makes one call returning Unit, so a slot of the wrong type throws
        // ClassCastException when the call is made, not when the object is built.
        switch (this.kind) {
            case 0: {
                // Whether unboxed or asked for its class, the Integer serves only to reject a null
                // or non-Integer argument; no branch uses its value.
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                Modifier modifier = (Modifier) this.modifier;
                FilesContract filesContract = (FilesContract) this.destination;
                BaseTopBarListener baseTopBarListener = (BaseTopBarListener) this.model;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                // Kind 0 reads the FilesContract from destination and the top-bar listener from
                // model, then passes them in that order after the modifier.
                FilesContentKt.d(modifier, filesContract, baseTopBarListener,
                        toolbarIconFormat, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                SecuritySettingsDestination securitySettingsDestination = (SecuritySettingsDestination) this.destination;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                SecuritySettingsViewModel securitySettingsViewModel = (SecuritySettingsViewModel) this.model;
                State state = (State) this.state;
                // The callee takes modifier, destination, format, view model and state, which is
                // neither slot order nor the same for every screen, so a new kind has to follow
                // its own callee's parameter list.
                SecuritySettingsContentKt.a(modifier, securitySettingsDestination, toolbarIconFormat,
                        securitySettingsViewModel, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                NVDomainsDestination nVDomainsDestination = (NVDomainsDestination) this.destination;
                NVDomainsViewModel nVDomainsViewModel = (NVDomainsViewModel) this.model;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                // The view model goes before the format here, the reverse of kind 1, although both
                // are read from the same slots.
                NVDomainsContentKt.a(modifier, nVDomainsDestination, nVDomainsViewModel, toolbarIconFormat,
                        state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Kind 3 keeps transitions in the modifier and destination slots and content in
                // state; the Object constructor takes them directly, as (exit, enter, bundle,
                // function, content, flags, 3), and each value comes back out in that order.
                ExitTransition exitTransition = (ExitTransition) this.modifier;
                EnterTransition enterTransition = (EnterTransition) this.destination;
                StoriesUiBundle storiesUiBundle = (StoriesUiBundle) this.model;
                Function1 function1 = (Function1) this.format;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.state;
                StoriesComponentKt.a(exitTransition, enterTransition, storiesUiBundle, function1,
                        composableLambdaImpl, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                ChangePasswordDestination changePasswordDestination = (ChangePasswordDestination) this.destination;
                ChangePasswordViewModel changePasswordViewModel = (ChangePasswordViewModel) this.model;
                State state = (State) this.state;
                // The format is passed second, ahead of the destination, as it is for kinds 5, 15
                // and 19.
                ChangePasswordContentKt.a(modifier, toolbarIconFormat, changePasswordDestination,
                        changePasswordViewModel, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                CustomApiSignDestination customApiSignDestination = (CustomApiSignDestination) this.destination;
                CustomApiSignViewModel customApiSignViewModel = (CustomApiSignViewModel) this.model;
                State state = (State) this.state;
                CustomApiSignContentKt.a(modifier, toolbarIconFormat, customApiSignDestination,
                        customApiSignViewModel, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                EmailSettingsViewModel emailSettingsViewModel = (EmailSettingsViewModel) this.destination;
                EmailSettingsDestination emailSettingsDestination = (EmailSettingsDestination) this.model;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                // The destination slot is read as the EmailSettingsViewModel and the model slot as
                // the EmailSettingsDestination, the reverse of kinds 1 and 2.
                EmailSettingsContentKt.a(modifier, emailSettingsViewModel, emailSettingsDestination,
                        toolbarIconFormat, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // Reads the slots as the kind 7 constructor filled them: the listener from model
                // and the contract from destination.
                NVExploreHttpDataContentKt.f((Modifier) this.modifier,
                        (BaseTopBarListener) this.model, (ToolbarIconFormat) this.format,
                        (NVExploreHttpDataContract) this.destination, (State) this.state, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                CoefficientsSettingsDestination coefficientsSettingsDestination = (CoefficientsSettingsDestination) this.model;
                CoefficientsSettingsViewModel coefficientsSettingsViewModel = (CoefficientsSettingsViewModel) this.destination;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                // Like kind 6, the view model comes from destination and the destination from
                // model, and the view model is passed first.
                CoefficentSettingContentKt.a(modifier, coefficientsSettingsViewModel,
                        coefficientsSettingsDestination, toolbarIconFormat, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                LinksViewModel linksViewModel = (LinksViewModel) this.destination;
                LinksDestination linksDestination = (LinksDestination) this.model;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                // The same swap again, and this callee takes the format before the destination.
                LinksContentKt.a(modifier, linksViewModel, toolbarIconFormat, linksDestination, state,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Only the constructor that fixes kind 10 fills these slots, and its parameters
                // follow this call's order, with the Modifier fourth and the
                // BroadcastTopBarViewModel kept in the state slot.
                MatchContentKt.j((MatchRepositoryImpl) this.destination, (HeaderTabConfig.Video) this.model,
                        (MatchVideoInfo.Success) this.format,
                        (Modifier) this.modifier, (BroadcastTopBarViewModel) this.state, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Three callbacks travel in model, format and state: the Function0 first, then the
                // two Function1 values in that order, with the Modifier last before the Composer.
                BroadcastTopBarContentKt.c((MatchVideoInfo.Error) this.destination, (Function0) this.model,
                        (Function1) this.format, (Function1) this.state, (Modifier) this.modifier,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                NVHttpDataDestination nVHttpDataDestination = (NVHttpDataDestination) this.destination;
                NVHttpDataViewModel nVHttpDataViewModel = (NVHttpDataViewModel) this.model;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                // Same slots as kind 2, but here the format goes before the view model.
                NVHttpDataContentKt.b(modifier, nVHttpDataDestination, toolbarIconFormat,
                        nVHttpDataViewModel, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                ProxySettingsDestination proxySettingsDestination = (ProxySettingsDestination) this.destination;
                ProxySettingsViewModel proxySettingsViewModel = (ProxySettingsViewModel) this.model;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                ProxySettingsContentKt.a(modifier, proxySettingsDestination, toolbarIconFormat,
                        proxySettingsViewModel, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                Modifier modifier = (Modifier) this.modifier;
                ScreensContract screensContract = (ScreensContract) this.destination;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                BaseTopBarListener uiCallback = (BaseTopBarListener) this.model;
                State state = (State) this.state;
                // Like kind 0, the contract sits in destination and a BaseTopBarListener in model,
                // but this callee takes the format before the listener.
                ScreensContentKt.d(modifier, screensContract, toolbarIconFormat, uiCallback, state,
                        composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                DeepLinksExamplesDestination deepLinksExampleDestination = (DeepLinksExamplesDestination) this.destination;
                DeepLinksExamplesViewModel viewModel = (DeepLinksExamplesViewModel) this.model;
                State state = (State) this.state;
                DeepLinksExamplesContentKt.a(modifier, toolbarIconFormat, deepLinksExampleDestination,
                        viewModel, state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.state;
                // Built with the Object constructor as (modifier, shape, colors, elevation,
                // content, flags, 16), every value lands in the slot this line reads, in the same
                // order.
                CardKt.c((Modifier) this.modifier, (Shape) this.destination,
                        (CardColors) this.model, (CardElevation) this.format,
                        composableLambdaImpl, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // The modifier slot carries the ColorScheme here; through the Object constructor
                // the arguments go in as colorScheme, motionScheme, shapes, typography, content,
                // flags, 17.
                MaterialThemeKt.a((ColorScheme) this.modifier, (MotionScheme) this.destination,
                        (Shapes) this.model, (Typography) this.format,
                        (ComposableLambdaImpl) this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Like kinds 6, 8 and 9, the LiveViewModel comes from destination and the
                // LiveMatchesDestination from model.
                LiveContentKt.a((Modifier) this.modifier, (LiveViewModel) this.destination,
                        (LiveMatchesDestination) this.model, (ToolbarIconFormat) this.format,
                        (State) this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                FastBetSettingsContentKt.a((Modifier) this.modifier,
                        (FastBetSettingsDestination) this.destination,
                        (ToolbarIconFormat) this.format, (FastBetSettingsViewModel) this.model,
                        (State) this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // A kind outside 0 to 19 draws the settings screen when its slots hold settings types,
            // and otherwise throws ClassCastException on one of these casts.
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                Modifier modifier = (Modifier) this.modifier;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.model;
                SettingsDestination settingsDestination = (SettingsDestination) this.destination;
                ToolbarIconFormat toolbarIconFormat = (ToolbarIconFormat) this.format;
                State state = (State) this.state;
                SettingsContentKt.a(modifier, settingsDestination, settingsViewModel, toolbarIconFormat,
                        state, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the FlexibleCallback in destination and the last object in model. The kind passed
     * in must be one whose branch accepts those values in those slots.
     */
    public ScreenContentLambda(Modifier modifier, FlexibleCallback flexibleCallback,
                               ToolbarIconFormat toolbarIconFormat,
                               Object obj, State state, int i, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.destination = flexibleCallback;
        this.format = toolbarIconFormat;
        this.model = obj;
        this.state = state;
        this.changed = i;
    }

    /**
     * The order is modifier, destination, model, format, state, unlike the first constructor's
     * modifier, format, destination, model, state, so moving a call between the two means
     * reordering the middle three arguments.
     */
    public ScreenContentLambda(Object modifier, Object destination, Object model, Object format,
                               Object state, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.destination = destination;
        this.model = model;
        this.format = format;
        this.state = state;
        this.changed = changed;
    }

    /**
     * Sets kind to 10, and the arguments arrive in the order MatchContentKt.j takes them, so each
     * is stored where that branch reads it back.
     */
    public ScreenContentLambda(MatchRepositoryImpl matchRepositoryImpl, HeaderTabConfig.Video video,
                               MatchVideoInfo.Success success, Modifier modifier,
                               BroadcastTopBarViewModel broadcastTopBarViewModel, int i) {
        this.kind = 10;
        this.destination = matchRepositoryImpl;
        this.model = video;
        this.format = success;
        this.modifier = modifier;
        this.state = broadcastTopBarViewModel;
        this.changed = i;
    }

    /**
     * Sets kind to 11 and stores the error, the Function0 and both Function1 values in the slots
     * the kind 11 branch reads, keeping their order.
     */
    public ScreenContentLambda(MatchVideoInfo.Error error, Function0 function0,
                               Function1 function1, Function1 function12, Modifier modifier, int i) {
        this.kind = 11;
        this.destination = error;
        this.model = function0;
        this.format = function1;
        this.state = function12;
        this.modifier = modifier;
        this.changed = i;
    }

    /**
     * Sets kind to 7, with the listener in model and the contract in destination, where the kind 7
     * branch reads them.
     */
    public ScreenContentLambda(Modifier modifier, BaseTopBarListener baseTopBarListener, ToolbarIconFormat toolbarIconFormat,
                               NVExploreHttpDataContract nVExploreHttpDataContract, State state, int i) {
        kind = 7;
        this.modifier = modifier;
        this.model = baseTopBarListener;
        this.format = toolbarIconFormat;
        this.destination = nVExploreHttpDataContract;
        this.state = state;
        this.changed = i;
    }
}
