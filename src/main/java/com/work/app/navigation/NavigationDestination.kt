/*
 * Provides the base for Compose screens and the behaviour they share: a subclass supplies a
 * screen, a nav command bundle and Content, and calls BaseContent to get lifecycle logging,
 * screen-view reporting, focus clearing when the keyboard closes, top bar color animation, drawer
 * unlocking, mini player updates and cleanup on pause and disposal. Toolbar clicks and screen
 * navigation requests become NavCmd objects, which go to the injected NavCmdPipeline; any
 * analytics events are logged through AppReport first. Most host effects apply only when the
 * activity is a MainComposeActivity, and are skipped quietly otherwise. The companion picks the
 * toolbar icon from the composition-local navigation style.
 */
package com.work.app.navigation

import android.app.Activity
import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.eventFlow
import com.work.app.model.ChangeColorWith
import com.work.app.model.ColorChanger
import com.work.app.model.ColorsBundle
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Screen
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.TopBarBackgroundColors
import com.work.app.model.UINavigationStyle
import com.work.app.model.getToolbarBackgroundColor
import com.work.app.model.logger
import com.work.app.model.navCmd.BalanceNavCmd
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.HideKeyboardNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.other.NavCmdPipeline
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.report.AppReport
import com.work.app.report.reportScreenView
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickGiftEvent
import com.work.app.report.event.ClickSource
import com.work.app.storage.LanguageSettings
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.mainFlow.model.ApplyFlags
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValues
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValuesHolder
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCore.MainComposeActivity
import com.work.app.uiCoreCompose.composables.rememberIsKeyboardVisible
import com.work.app.uiCoreCompose.compositionLocals.LocalFormat
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.uiCoreCompose.theme.colors.topBarBackgroundColors
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import java.io.Serializable
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

/**
 * Base for a Compose screen bound to a view model of type VM; the injected dependencies resolve
 * lazily through getKoin, so they come from the default global Koin context.
 */
abstract class NavigationDestination<VM : BaseComposeViewModel> : BaseTopBarListener,
    KoinComponent, NavCmdEvents {

    /**
     * Always empty here, so screen-view reports carry no parameters unless a subclass overrides
     * savedArguments.
     */
    private val savedArgs: Map<String, Serializable> = emptyMap()

    protected val remoteSettings: RemoteSettingsStorage by inject()

    private val navCmdPipeline: NavCmdPipeline by inject()

    protected val languageSettings: LanguageSettings by inject()

    private val appReport: AppReport by inject()

    /**
     * When null, top bar color animation, mini player updates and the RestoreOrdinar event on
     * disposal are all skipped.
     */
    abstract val mainNavCmdBundle: MainNavCmdBundle?

    abstract val screen: Screen?

    /**
     * The screen itself; implementations call BaseContent first for the shared screen effects.
     */
    @Composable
    abstract fun Content(viewModel: VM, modifier: Modifier)

    /**
     * Must be called from Content inside composition, because it reads composition locals and
     * registers effects tied to the current lifecycle owner.
     */
    @Composable
    fun BaseContent(
        viewModel: VM,
        modifier: Modifier
    ) {
        val activity = LocalActivity.current
        val focusManager = LocalFocusManager.current
        val mainNavCmdBundle = this.mainNavCmdBundle
        // True only when the bundle exists and the resolved icon is the burger; with no bundle
        // this is false.
        val isBurgerButton: Boolean = mainNavCmdBundle?.resolveToolbarIconFormat() == ToolbarIconFormat.BURGER_BUTTON
        val configuration: Configuration = LocalConfiguration.current
        val currentLifecycleOwner = LocalLifecycleOwner.current
        val currentWebViewDetector = LocalWebViewDetector.current
        val currentIsKeyboardVisible = rememberIsKeyboardVisible()

        // Keyed on the lifecycle owner, so collection restarts if the owner changes; the ON_RESUME
        // branch is the only one that reports anything beyond a log line.
        LaunchedEffect(currentLifecycleOwner) {
            // javaClass here is the class of the coroutine scope of this effect
            currentLifecycleOwner.lifecycle.eventFlow.collect {
                when (it) {
                    Lifecycle.Event.ON_START -> logger.d("onStart class: ${javaClass.simpleName}", "fragment_lifecycle")
                    Lifecycle.Event.ON_STOP -> logger.d("onStop class: ${javaClass.simpleName}", "fragment_lifecycle")
                    Lifecycle.Event.ON_RESUME -> {
                        logger.d("onResume class: ${javaClass.simpleName}", "fragment_lifecycle")
                        // Each resume produces one screen-view report, with the current
                        // savedArguments as its parameters.
                        appReport.reportScreenView(
                            screen,
                            activity,
                            screenParameters = savedArguments()
                        )
                    }
                    Lifecycle.Event.ON_PAUSE -> logger.d("onPause class: ${javaClass.simpleName}", "fragment_lifecycle")
                    else -> Unit
                }
            }
        }

        // Reruns whenever keyboard visibility flips; when the keyboard is hidden, including at
        // first composition, focus is cleared so no field keeps focus without a keyboard.
        LaunchedEffect(currentIsKeyboardVisible.value, focusManager) {
            if (!currentIsKeyboardVisible.value) {
                focusManager.clearFocus()
            }
        }


        // The block runs on every resume and again whenever one of the keys changes, so a rotation
        // or a new detector reapplies top bar colors, drawer flags and mini player state.
        LifecycleResumeEffect(configuration, currentWebViewDetector, isBurgerButton) {
            // In landscape the top bar color is left unchanged.
            if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                animateTopBarColor(activity, ChangeColorWith.animation)
            }
            if (isBurgerButton) {
                (activity as? MainComposeActivity)?.applyFlags(ApplyFlags(isDrawerLocked = false))
            }
            updateMiniPlayerState(activity)
            // On pause or disposal the detector's dismissed flag is reset to false.
            onPauseOrDispose {
                currentWebViewDetector.isDismissed.value = false
            }
        }

        // onStop on the view model is called at every pause and when the screen leaves
        // composition, not only when the lifecycle stops.
        LifecycleResumeEffect(viewModel) {
            onPauseOrDispose {
                viewModel.onStop()
            }
        }

        // Runs once per composition entry; the bundle is taken from the first composition, and
        // RestoreOrdinar is sent on disposal only for the UI hide strategy.
        DisposableEffect(Unit) {
            onDispose {
                val navCmdBundle = mainNavCmdBundle
                if (navCmdBundle?.hideOrdinarStrategy == HideOrdinarStrategy.UI) {
                    GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.RestoreOrdinar)
                }
            }
        }
    }

    /**
     * Colors are resolved before the activity checks, so resolveTopBarColors may receive a null
     * configuration; the method then returns early without a MainComposeActivity or a bundle.
     */
    fun animateTopBarColor(
        activity: Activity?,
        changeColorWith: ChangeColorWith
    ) {
        val topBarBackgroundColors = resolveTopBarColors(activity?.resources?.configuration)
        val mainActivity = activity?.findActivity() as? MainComposeActivity ?: return
        val navCmdBundle = mainNavCmdBundle ?: return
        // Stores the bundle on the activity before the animation starts.
        mainActivity.pendingNavCmd = navCmdBundle

        // Builds a ColorChanger whose target toolbar background comes from the resolved colors and
        // the activity's ui settings, applied to the navigation host, with a duration from
        // changeColorWith, and starts it at once.
        val animator = ColorChanger(
            ColorChanger.Model(
                ColorsBundle(
                    allowAnimation = true,
                    toolbarBackgroundColor = topBarBackgroundColors.getToolbarBackgroundColor(
                        mainActivity,
                        mainActivity.uiSettings
                    ),
                ),
                mainActivity.navigationHostLazy.value
            ),
            changeColorWith.calculateDuration()
        )
            .change()

        // Cancels any animator already held before storing the new one, so a previous color change
        // does not keep running alongside it.
        mainActivity.splashAnimator?.cancel()
        mainActivity.splashAnimator = animator
    }

    /**
     * Composable because the companion reads LocalFormat; it gives subclasses receiver-style
     * access to the companion function.
     */
    @Composable
    fun MainNavCmdBundle.resolveToolbarIconFormat(): ToolbarIconFormat = resolveToolbarIconFormat(this)

    fun applyAnimatedColors(activity: Activity?) {
        animateTopBarColor(
            activity = activity,
            changeColorWith = ChangeColorWith.animation
        )
    }

    /**
     * The route is ignored; only the command and its args reach the pipeline.
     */
    final override fun navigate(route: String?, args: Map<String, Any?>, navCmd: NavCmd) {
        navCmdPipeline.dispatch(navCmd, args)
    }

    /**
     * Events are logged in list order, all before the command is dispatched.
     */
    final override fun navigateWithEvents(route: String?, args: Map<String, Any?>, navCmdWithEvents: NavCmdWithEvents) {
        navCmdWithEvents.events.forEach {
            appReport.logEvent(it)
        }
        navCmdPipeline.dispatch(navCmdWithEvents.navCmd, args)
    }

    open fun savedArguments(): Map<String, Serializable> = savedArgs

    /**
     * The default ignores the configuration and returns the theme's topBarBackgroundColors;
     * subclasses can override it to vary colors, for example by orientation.
     */
    open fun resolveTopBarColors(configuration: Configuration?): TopBarBackgroundColors = topBarBackgroundColors

    open fun isBackAllowed(): Boolean = true

    open fun isToolbarHidden(): Boolean = false

    /**
     * Without a bundle nothing happens; a bundle that disallows the mini player first triggers
     * MiniPlayerBridgeImpl.onAction, then the bundle goes to the activity's handleNavCmd.
     */
    fun updateMiniPlayerState(activity: Activity?) {
        val navCmdBundle = mainNavCmdBundle ?: return
        if (!navCmdBundle.miniPlayerAllowed) {
            MiniPlayerBridgeImpl.onAction()
        }
        (activity as? MainComposeActivity)?.handleNavCmd(navCmdBundle)
    }

    /**
     * Pins Koin resolution to the platform default context rather than a scoped one.
     */
    final override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    final override fun onBackClick() {
        appReport.logEvent(ClickGiftEvent(screen))
        navCmdPipeline.dispatch(BalanceNavCmd(hideOrdinarStrategy = HideOrdinarStrategy.UI))
    }

    /**
     * A null bundle counts as not UI, so it also sends HideOrdinar with UI_AND_DATA; the
     * keyboard-hide command is dispatched in every case.
     */
    final override fun onMenuClick() {
        with(mainNavCmdBundle) {
            if (this?.hideOrdinarStrategy != HideOrdinarStrategy.UI) {
                GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.HideOrdinar(HideOrdinarStrategy.UI_AND_DATA))
            }
        }
        navCmdPipeline.dispatch(HideKeyboardNavCmd())
    }

    final override fun onTabSelected(itemId: Int) {
        with(MiniPlayerPaddingValuesHolder.paddingValues) {
            value = MiniPlayerPaddingValues(
                topPaddingPx = itemId,
                bottomPaddingPx = value.bottomPaddingPx
            )
        }
    }

    /**
     * Logs a deposit click with toolbar as the source and no analytics bundle, then dispatches the
     * deposit payments command for this screen with the UI hide strategy.
     */
    final override fun onCloseClick() {
        appReport.logEvent(
            ClickDepositEvent(
                screen = screen,
                clickSource = ClickSource.TOOLBAR,
                analyticsBundle = null,
            )
        )
        navCmdPipeline.dispatch(
            DepositPaymentsNavCmd(
                screen = screen,
                hideOrdinarStrategy = HideOrdinarStrategy.UI
            )
        )
    }

    companion object {

        /** The toolbar icon a screen opened with [cmdBundle] shows, for the current navigation style. */
        @Composable
        fun resolveToolbarIconFormat(cmdBundle: MainNavCmdBundle): ToolbarIconFormat {
            // A null style means no navigation format is provided, and the result is then
            // BACK_BUTTON.
            val navigationStyle = LocalFormat.current
            // The result is remembered per navigation style; for example, BURGER_MENU with
            // backButtonVisible false gives BURGER_BUTTON, and the same bundle under BOTTOM_MENU
            // gives NOTHING.
            return remember(navigationStyle) {
                when (navigationStyle) {

                    null -> ToolbarIconFormat.BACK_BUTTON

                    UINavigationStyle.BOTTOM_MENU -> {
                        if (cmdBundle.toolbarConfig.backButtonVisible) {
                            ToolbarIconFormat.BACK_BUTTON
                        } else {
                            ToolbarIconFormat.NOTHING
                        }
                    }

                    UINavigationStyle.BURGER_MENU -> {
                        when {
                            cmdBundle.toolbarConfig.backButtonVisible -> ToolbarIconFormat.BACK_BUTTON
                            else -> ToolbarIconFormat.BURGER_BUTTON
                        }
                    }
                }
            }
        }


        /**
         * Does nothing when the activity is null or is not a MainComposeActivity.
         */
        fun applyFlagsToActivity(
            applyFlags: ApplyFlags,
            activity: Activity?
        ) {
            (activity as? MainComposeActivity)?.applyFlags(applyFlags)
        }
    }
}
