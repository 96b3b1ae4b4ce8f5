/*
 * Hosts the main Compose screen. It picks the light or dark theme, holds the splash screen
 * briefly, registers its popup and dialog hosts with the routing bridges for its lifetime, and
 * renders the main UI through Component. handleNavCmd and applyFlags rewrite the shared flagsState
 * and then copy the selected menu entries into the bottom and drawer menu view models. While the
 * activity is started, it turns favourite-match events into a popup and turns main-screen events
 * into a pop back to the navigation root. New intents go to the deep link handler as push deep
 * links.
 */
package com.work.app.uiCore

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.semantics
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.olimp.app.BuildConfig
import com.olimp.app.R
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.Global
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.model.logger
import com.work.app.model.navCmd.FavouritesNavCmd
import com.work.app.model.navCmd.PopupUntilRootNavCmd
import com.work.app.model.subscriptionClickType
import com.work.app.other.BannerSizes
import com.work.app.other.EventsHolder
import com.work.app.other.UserInteractionCounter
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.event.SubscriptionClickEvent
import com.work.app.storage.UISettings
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.ui.mainFlow.component.BaseUiSetup
import com.work.app.ui.mainFlow.model.ApplyFlags
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.ui.popupWindowFlow.favouriteMatchAction.FavoriteMatchActionViewState
import com.work.app.ui.popupWindowFlow.favouriteMatchAction.FavouriteMatchActionPW
import com.work.app.ui.storiesFlow.StoriesComponent
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.uiCoreCompose.compositionLocals.LocalFormat
import com.work.app.uiCoreCompose.compositionLocals.LocalSportPaletteSupported
import com.work.app.uiCoreCompose.compositionLocals.LocalStoriesUiController
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import com.work.app.uiCoreCompose.icons.OlimpIcons
import com.work.app.uiCoreCompose.icons.core.BellRounded
import com.work.app.uiCoreCompose.icons.core.FavouriteBell2
import com.work.app.uiCoreCompose.icons.core.favouriteBellCross
import com.work.app.uiCoreCompose.icons.core.star
import com.work.app.uiCoreCompose.icons.core.starWithCross
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.impl.ComposeDialogsRoutingHostImpl
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost
import com.work.app.uiCoreCompose.routing.popupWindow.impl.PopupWindowsHostImpl
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupWindowRouting
import com.work.app.uiCoreCompose.theme.colors.actionColor
import com.work.app.uiCoreCompose.theme.theme.MainThemeCompose
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import com.work.app.util.getDeepLinkUri
import com.work.app.util.isDarkTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The class is open, so subclasses can replace the popup and dialog hosts and setupContent. View
 * models come from Koin's viewModel delegate and services from inject, and both are resolved
 * lazily on first access.
 */
open class MainComposeActivity : RetainedScopeActivity(), DeepLinkHandlerHolder {

    companion object

    /**
     * handleNavCmd falls back to this command when it is called with null. Nothing in this class
     * clears it, so a later call with null applies the same command again.
     */
    var pendingNavCmd: MainNavCmdBundle? = null

    val uiSettings by inject<UISettings>()
    private val bannerSizes by inject<BannerSizes>()
    private val eventsHolder by inject<EventsHolder>()
    private val fabViewModel by viewModel<FabViewModel>()
    val mainViewModel by viewModel<MainViewModel>()
    private val ordinarViewModel by viewModel<OrdinarViewModel>()
    private val drawerMenuViewModel by viewModel<DrawerMenuViewModel>()
    private val bottomMenuViewModel by viewModel<BottomMenuViewModel>()
    /**
     * This is protected so a subclass that overrides setupContent can still read the remote
     * settings state.
     */
    protected val remoteSettingsGetter by inject<RemoteSettingsGetter>()
    private val basketButtonViewModel by viewModel<BasketButtonViewModel>()
    private val unauthorizedButtonsViewModel by viewModel<UnauthorizedButtonsViewModel>()

    /**
     * This holds the screen flags as Compose state. handleNavCmd and applyFlags only replace it
     * with a new Flags object, and Component re-reads it on each replacement.
     */
    private val flagsState = mutableStateOf(Flags())

    // Mirrors the selected menu entries from the flags into the menu view models.
    private fun syncFlagsToViewModels() {
        // This reads the current flags, so it must run after flagsState is assigned. Both callers
        // run it as their last step, which keeps the highlighted menu entries matching the flags.
        val bottomMenuEntry = flagsState.value.bottomMenuEntry
        bottomMenuViewModel.selectedItemId.update { bottomMenuEntry }
        val menuItemKey = flagsState.value.menuItemKey
        drawerMenuViewModel.selectedItemKey.update { menuItemKey }
    }

    /** The top bar's background colour: NavigationDestination animates it, the top bars read it. */
    val navigationHostLazy = lazy { mutableStateOf(Color.Transparent) }
    /**
     * The host is lazy, so onCreate registers the same instance that onDestroy unregisters and
     * that each favourite event clears. Subclasses may override it with their own host.
     */
    open val popupWindowsHost: PopupWindowsHost by lazy { PopupWindowsHostImpl("main") }
    /**
     * This host has the same lifetime as popupWindowsHost. It is also passed into BaseUiSetup, so
     * the bridge and the main UI work with one dialog host.
     */
    open val composeDialogsHost: ComposeDialogsRoutingHost by lazy { ComposeDialogsRoutingHostImpl("main") }
    /**
     * The handler is built with this activity when the instance is constructed and is exposed
     * through DeepLinkHandlerHolder. onNewIntent feeds it.
     */
    override val deepLinkHandler = DeepLinkHandler(this)
    private val storiesController by inject<StoriesComponentController>()

    var splashAnimator: ValueAnimator? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            super.dispatchKeyEvent(event)
        } catch (t: Throwable) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Transparent colours for both bars, in light and dark mode, let the content draw behind
        // the status and navigation bars. The auto style picks the icon contrast from the system
        // theme.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.Transparent.toArgb(), Color.Transparent.toArgb()),
            navigationBarStyle = SystemBarStyle.auto(Color.Transparent.toArgb(), Color.Transparent.toArgb()),
        )

        // The splash screen polls this flag as its keep-on-screen condition. The flag turns false
        // when the coroutine finishes its 500 ms delay, which releases the splash.
        var splash = true
        lifecycle.coroutineScope.launch {
            delay(500)
            splash = false
        }
        installSplashScreen().apply {
            // Benchmark builds skip the hold, so the splash leaves as soon as the splash library
            // allows.
            if (BuildConfig.BUILD_TYPE != "benchmark") {
                setKeepOnScreenCondition { splash }
            }
        }

        // Global.uiTheme chooses the style, and SYSTEM defers to isDarkTheme. For example, SYSTEM
        // while isDarkTheme returns true gives AppTheme_Dark.
        setTheme(
            when (Global.uiTheme) {
                UITheme.DARK -> true
                UITheme.LIGHT -> false
                UITheme.SYSTEM -> isDarkTheme()
            }.let { darkTheme ->
                if (darkTheme) R.style.AppTheme_Dark else R.style.AppTheme_Light
            }
        )

        System.currentTimeMillis()

        bannerSizes.attach(this)

        // Register composeDialogsHost
        ComposeDialogRoutingBridge.registerHost(composeDialogsHost)

        // Register popupWindowsHost
        ComposePopupRoutingBridge.registerHost(popupWindowsHost)

        // This collects helpFlow only while the activity is at least started and ignores the
        // values. Any work upstream of the flow therefore runs only during that window.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.helpFlow.collect { }
            }
        }

        // Each favourite add or delete event replaces any open popup. The host is cleared first,
        // then a view state chosen by action and type is wrapped in FavouriteMatchActionPW and
        // shown through the bridge.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsHolder.scrollEvents.collect { event ->
                    popupWindowsHost.clear()

                    val popupViewState = when (event) {
                        is FavouriteMatchesAction.Add -> when (event.type) {
                            // LITE and FULL additions differ only in icon, text and view state
                            // class. Both leave the click command and the description null, so
                            // tapping the popup navigates nowhere.
                            FavouriteType.LITE ->
                                FavoriteMatchActionViewState.AddLiteMatchAction(
                                    navigationOnClickCommand = null,
                                    iconTintColor = actionColor,
                                    icon = OlimpIcons.Core.BellRounded,
                                    text = R.string.favourites_action_added_type_lite_title,
                                    description = null,
                                    analyticEvents = listOf(SubscriptionClickEvent(type = event.type.subscriptionClickType)),
                                )

                            FavouriteType.FULL ->
                                FavoriteMatchActionViewState.AddFullMatchAction(
                                    navigationOnClickCommand = null,
                                    iconTintColor = actionColor,
                                    icon = OlimpIcons.Core.FavouriteBell2,
                                    text = R.string.favourites_action_added_type_full_title,
                                    description = null,
                                    analyticEvents = listOf(SubscriptionClickEvent(type = event.type.subscriptionClickType)),
                                )
                            // Only the FAVOURITE addition opens favourites filtered to a sport,
                            // using the match's sport id. For example, adding a football match
                            // opens favourites for football, with a back button and the bottom
                            // menu shown.
                            FavouriteType.FAVOURITE -> {
                                FavoriteMatchActionViewState.AddFavoriteMatchAction(
                                    iconTintColor = actionColor,
                                    icon = OlimpIcons.Core.star,
                                    text = R.string.favourites_action_added_type_favourite_title,
                                    analyticEvents = listOf(SubscriptionClickEvent(type = event.type.subscriptionClickType)),
                                    description = R.string.favourites_action_added_type_favourite_message,
                                    navigationOnClickCommand = FavouritesNavCmd(
                                        toolbarConfig = ToolbarConfig(backButtonVisible = true, menuBottomHidden = false),
                                        sportId = event.match.sport.id,
                                    ),
                                )
                            }
                        }

                        is FavouriteMatchesAction.Delete -> when (event.type) {
                            // Every delete branch opens favourites without a sport id. The toolbar
                            // shows a back button and keeps the bottom menu.
                            FavouriteType.LITE ->
                                FavoriteMatchActionViewState.DeleteLiteMatchAction(
                                    icon = OlimpIcons.Core.favouriteBellCross,
                                    iconTintColor = actionColor,
                                    text = R.string.favourites_action_deleted_type_lite_title,
                                    description = R.string.favourites_action_deleted_type_lite_or_full_message,
                                    analyticEvents = listOf(SubscriptionClickEvent(type = event.type.subscriptionClickType)),
                                    navigationOnClickCommand = FavouritesNavCmd(
                                        toolbarConfig = ToolbarConfig(backButtonVisible = true, menuBottomHidden = false),
                                    ),
                                )

                            // The FULL deletion passes a single analyticEvent instead of a list
                            // and supplies no icon, text or description here.
                            FavouriteType.FULL ->
                                FavoriteMatchActionViewState.DeleteFullMatchAction(
                                    analyticEvent = SubscriptionClickEvent(type = event.type.subscriptionClickType),
                                    navigationOnClickCommand = FavouritesNavCmd(
                                        toolbarConfig = ToolbarConfig(backButtonVisible = true, menuBottomHidden = false),
                                    ),
                                )

                            FavouriteType.FAVOURITE ->
                                FavoriteMatchActionViewState.DeleteFavoriteMatchAction(
                                    icon = OlimpIcons.Core.starWithCross,
                                    iconTintColor = actionColor,
                                    text = R.string.favourites_action_deleted_type_favourite_title,
                                    description = R.string.favourites_action_deleted_type_lite_or_full_message,
                                    analyticEvents = listOf(SubscriptionClickEvent(type = event.type.subscriptionClickType)),
                                    navigationOnClickCommand = FavouritesNavCmd(
                                        toolbarConfig = ToolbarConfig(backButtonVisible = true, menuBottomHidden = false),
                                    ),
                                )
                        }
                    }

                    ComposePopupRoutingBridge.showForLast(
                        FavouriteMatchActionPW(popupViewState)
                    )
                }
            }
        }

        // Each main-screen event asks the view model to pop navigation down to its root.
        // Collection runs only while the activity is at least started, so this block does not
        // collect events emitted while it is stopped.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsHolder.mainScreenEventsShared.collect {
                    mainViewModel.navigate(navCmd = PopupUntilRootNavCmd())
                }
            }
        }

        // Content is set last, after the theme, the routing hosts and the event collectors are in
        // place.
        setupContent()
    }

    /**
     * This unregisters the same host instances that onCreate registered, so the bridges no longer
     * hold this activity's hosts after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Unregister popupWindowsHost
        ComposePopupRoutingBridge.unregisterHost(popupWindowsHost)

        // Unregister composeDialogsHost
        ComposeDialogRoutingBridge.unregisterHost(composeDialogsHost)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The deep link is read from the new intent and handed to the handler with no extra
        // parameters. It is always tagged as coming from a push, whatever actually sent the
        // intent.
        val deepLink = intent.getDeepLinkUri(false)
        logger.log("onNewIntent intent = $intent", "ABC")
        logger.log("deep link = $deepLink", "ABC")
        deepLinkHandler.handleDeepLink(emptyMap(), deepLink, DeepLinkAnalyzer.CallFrom.Push)
    }

    /**
     * Every user interaction with the activity is also reported to the shared
     * UserInteractionCounter.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        UserInteractionCounter.onUserInteraction()
    }

    /**
     * Remote settings and the navigation style are collected with lifecycle awareness, so
     * Component recomposes when either changes while the activity is started. The features holder
     * is remembered so it survives recomposition. pageId is always null from this entry point.
     */
    open fun setupContent() = setContent {
        val settings by remoteSettingsGetter.infoSettingsState.collectAsStateWithLifecycle()
        val uiFeaturesHolder = remember { UiFeaturesHolder() }
        val format by uiSettings.navigationStyleFlow.collectAsStateWithLifecycle()

        Component(
            pageId = null,
            uiFeaturesHolder = uiFeaturesHolder,
            format = format,
            isSportPaletteSupported = settings.isSportPaletteSupported
        )
    }

    /**
     * cmd takes precedence over pendingNavCmd, and when both are null nothing changes. Every flag
     * is rebuilt from the command: backButtonVisible = true with menuBottomHidden = false gives
     * isDrawerLocked = true and isMenuBottomVisible = true.
     */
    fun handleNavCmd(cmd: MainNavCmdBundle?) {
        val target = cmd ?: pendingNavCmd ?: return
        flagsState.value = Flags(
            menuItemKey = target.menuItemKey,
            bottomMenuEntry = target.bottomMenuEntry,
            isFabAllowed = target.isFabAllowed,
            isDrawerLocked = target.toolbarConfig.backButtonVisible,
            isCouponAllowed = target.isCouponAllowed,
            isMenuBottomVisible = !target.toolbarConfig.menuBottomHidden,
            isNotAuthButtonsAllowed = target.isNotAuthButtonsAllowed,
        )
        syncFlagsToViewModels()
    }

    /**
     * This provides the format, features holder, palette support and stories controller as
     * composition locals to everything below. Inside the theme it then composes the main UI, the
     * stories layer and popup routing.
     */
    @Composable
    fun Component(
        pageId: String?,
        uiFeaturesHolder: UiFeaturesHolder,
        format: UINavigationStyle?,
        isSportPaletteSupported: Boolean,
    ) = CompositionLocalProvider(
        LocalFormat provides format,
        LocalWebViewDetector provides uiFeaturesHolder,
        LocalSportPaletteSupported provides isSportPaletteSupported,
        LocalStoriesUiController provides storiesController,
    ) {
        MainThemeCompose {

            // The effect is keyed on mainViewModel, and onStop runs when the lifecycle stops or
            // when the effect leaves composition.
            LifecycleStartEffect(mainViewModel) {
                onStopOrDispose { mainViewModel.onStop() }
            }

            // Reading the state here makes this scope recompose whenever handleNavCmd or
            // applyFlags replaces the flags.
            val flags = flagsState.value

            BaseUiSetup(
                Modifier.fillMaxSize().semantics(mergeDescendants = false) {},
                flags,
                fabViewModel,
                pageId,
                mainViewModel,
                ordinarViewModel,
                bottomMenuViewModel,
                drawerMenuViewModel,
                basketButtonViewModel,
                composeDialogsHost,
                unauthorizedButtonsViewModel
            )

            // Stories navigate through their controller's pipeline; the callback only hears
            // whether a story is open, which this screen does not use (as in LivechatActivity).
            StoriesComponent(storiesController, remember { {} })

            // This composes whatever popupWindowsHost holds, such as the favourite-action popups
            // shown from onCreate.
            ComposePopupWindowRouting(
                mainViewModel,
                popupWindowsHost,
                false,
            )
        }
    }

    /**
     * Flags are patched: each null field in applyFlags keeps its current value, and the menu keys
     * are never changed here. For example, if only isFabAllowed = false is set, the FAB is
     * disabled and every other flag stays as it was.
     */
    fun applyFlags(applyFlags: ApplyFlags) {
        val current = flagsState.value
        flagsState.value = Flags(
            menuItemKey = current.menuItemKey,
            bottomMenuEntry = current.bottomMenuEntry,
            isFabAllowed = applyFlags.isFabAllowed ?: current.isFabAllowed,
            isDrawerLocked = applyFlags.isDrawerLocked ?: current.isDrawerLocked,
            isCouponAllowed = applyFlags.isCouponAllowed ?: current.isCouponAllowed,
            isMenuBottomVisible = applyFlags.isMenuBottomVisible ?: current.isMenuBottomVisible,
            isNotAuthButtonsAllowed = applyFlags.isNotAuthButtonsAllowed ?: current.isNotAuthButtonsAllowed,
        )
        syncFlagsToViewModels()
    }
}
