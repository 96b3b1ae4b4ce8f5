/*
 * Base view model for a menu screen that merges user, settings, favourites, messages, language,
 * version, remote menu settings, update, live-chat unread and update-event flows into the app bar
 * and content states it exposes through UIMenuContract. Each user action logs a report event where
 * one applies and then calls navigate with a navigation command. refreshAll drives the shared
 * isLoading flag, which isMenuOpen also returns. selectedItemKey is one of the content inputs.
 */
package com.work.app.ui.common.uiMenu.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.MenuItem
import com.work.app.model.Screen
import com.work.app.model.UINavigationStyle
import com.work.app.model.logger
import com.work.app.model.navCmd.BalanceNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.SecretNavCmd
import com.work.app.model.navCmd.WithdrawalPaymentsNavCmd
import com.work.app.other.CommonUpdateEvent
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.event.ClickBalanceEvent
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickMenuItemEvent
import com.work.app.report.event.ClickSource
import com.work.app.report.event.ClickSupportEvent
import com.work.app.report.event.ClickWithdrawEvent
import com.work.app.report.event.unauthorized.ClickUnauthorizedType
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.repository.impl.LivechatRepositoryImpl
import com.work.app.repository.impl.MessagesRepositoryImpl
import com.work.app.repository.impl.UpdateRepositoryImpl
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.storage.impl.UISettingsImpl
import com.work.app.storage.impl.VersionStorageImpl
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.ui.common.uiMenu.model.AppBarUiState
import com.work.app.ui.common.uiMenu.model.ContentUiState
import com.work.app.ui.common.uiMenu.model.UserBundle
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow5
import com.work.app.util.combineStateFlow8
import com.work.app.util.isCancellation
import com.work.app.util.mapStateFlow
import com.work.app.util.updateState
import app.menu.ContentStateCombiner
import app.menu.UserBundleCombiner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class UIMenuViewModel(
	uiSettings: UISettingsImpl,
	versionStorage: VersionStorageImpl,
	commonUpdateEvent: CommonUpdateEvent,
	uiNavigationStyle: UINavigationStyle,
	liveChatRepository: LivechatRepositoryImpl,
	remoteSettingsGetter: RemoteSettingsGetter,
	favouriteMatchesRepository: FavouriteMatchesRepositoryImpl,
	val screen: Screen,
	val appReport: AppReportImpl,
	val languageSettings: LanguageSettingsImpl,
	val deepLinkAnalyzer: DeepLinkAnalyzer,
	val userRepository: UserRepository,
	val updateRepository: UpdateRepositoryImpl,
	val messagesRepository: MessagesRepositoryImpl,
	val uiMenuContentMapper: UIMenuContentMapperImpl
): BaseComposeViewModel(), UIMenuContract {


	/**
	 * Combines five sources through UserBundleCombiner; the unchecked casts erase the types, so
	 * the combiner must accept the values in exactly this order and must produce a UserBundle.
	 */
	open val userBundleFlow: StateFlow<UserBundle> = combineStateFlow5(
		this,
		userRepository.userFlow,
		uiSettings.compactModeFlow,
		favouriteMatchesRepository.favouritesFlow,
		messagesRepository.messagesCountState,
		userRepository.balanceLoadingFlow,
		UserBundleCombiner() as (Any?, Any?, Any?, Any?, Any?) -> Any?,
	) as StateFlow<UserBundle>

	/**
	 * Compose state that turns true when refreshAll starts and false when it ends; it is exposed
	 * read-only as loadingState.
	 */
	val isLoading = mutableStateOf(value = false)
	/**
	 * Starts as null and is the second input of contentUiState, so any change to it rebuilds the
	 * content state.
	 */
	val selectedItemKey: MutableStateFlow<String?> = MutableStateFlow(null)
	/**
	 * Each event pairs a command with an argument map, and navCmds exposes this same flow
	 * read-only. With the default of no replay, an event emitted while nothing collects is not
	 * kept.
	 */
	val navEvents = MutableSharedFlow<Pair<NavCmd, Map<String, Any?>>>()
	val navCmds: SharedFlow<Pair<NavCmd, Map<String, Any?>>> = navEvents

	val loadingState: State<Boolean> = isLoading

	val appBarUiState: StateFlow<AppBarUiState> = mapStateFlow(
		upstream = userRepository.userFlow,
		// No user maps to Unauthorized; any user is wrapped in Authorized.
		transform = { user -> if (user == null) AppBarUiState.Unauthorized else AppBarUiState.Authorized(user) },
	)

	/**
	 * The order of these eight sources must match ContentStateCombiner's parameters; the combiner
	 * also gets this view model and the navigation style.
	 */
	val contentUiState: StateFlow<ContentUiState> = combineStateFlow8(
		this,
		userBundleFlow,
		selectedItemKey,
		languageSettings.languageFlow,
		versionStorage.updateSeen,
		remoteSettingsGetter.menuSettingsState,
		updateRepository.settings,
		liveChatRepository.getUnreadFlow(),
		commonUpdateEvent.updates,
		ContentStateCombiner(this, uiNavigationStyle),
	)

	/**
	 * Header sign-in prompts report HEADER clicks and send their navigation through this view
	 * model.
	 */
	override val unauthorizedContract: UnauthorizedContract = UnauthorizedContractImpl(
		type = ClickUnauthorizedType.HEADER,
		screen = screen,
		appReport = appReport,
		navCmdEvents = this,
	)

	/**
	 * The click is logged before navigating, with no item key passed.
	 */
	final override fun goToWithdrawal() {
		appReport.logEvent(ClickWithdrawEvent(screen))
		navigate(null, navCmd = WithdrawalPaymentsNavCmd(screen))
	}

	final override fun goToDeposit() {
		appReport.logEvent(ClickDepositEvent(screen, ClickSource.BUTTON, null))
		navigate(null, navCmd = DepositPaymentsNavCmd(screen))
	}

	/**
	 * True exactly while refreshAll keeps isLoading set.
	 */
	final override fun isMenuOpen(): State<Boolean> = loadingState

	/**
	 * Refreshes user and update data while showing loading, padded so the indicator lasts at least
	 * 250 ms.
	 */
	final override fun refreshAll() {
		isLoading.updateState { true }
		launch {
			runCatching {
				val start = System.currentTimeMillis()
				val minExecutionTime = 250L
				// Keeps the loading indicator visible for at least minExecutionTime.
				try {
					// Balance (with a 500 ms argument), user info and messages are refreshed only
					// for an authorized user; update settings are refreshed in every case.
					if (userRepository.isAuthorized()) {
						userRepository.refreshBalanceSync(500L)
						userRepository.refreshUserInfoNow()
						messagesRepository.refreshMessages()
					}
					updateRepository.tryRefreshV2()
					// Example: if the work took 100 ms, the method waits a further 150 ms before
					// finishing.
					val elapsed = System.currentTimeMillis() - start
					if (elapsed < minExecutionTime) {
						logger.debug("delay ${minExecutionTime - elapsed}ms, then return", "minExecutionTime")
						delay(minExecutionTime - elapsed)
					}
				}
				catch (e: Throwable) {
					// A cancellation is rethrown at once, with no padding delay.
					if (e.isCancellation()) {
						throw e
					}
					// Failures are padded the same way, then rethrown so that onFailure sees them.
					val elapsed = System.currentTimeMillis() - start
					if (elapsed < minExecutionTime) {
						logger.debug("delay ${minExecutionTime - elapsed}ms, then throw", "minExecutionTime")
						delay(minExecutionTime - elapsed)
					}
					throw e
				}
			}
				.onSuccess { isLoading.updateState { false } }
				.onFailure { e ->
					if (e !is CancellationException || e.cause != null) {
						// Reached for any failure except a CancellationException without a cause;
						// such a plain cancellation leaves isLoading unchanged.
						isLoading.updateState { false }
					}
				}
		}
	}

	/**
	 * Opens the secret screen with no report event.
	 */
	final override fun onVersionLabelClick() {
		navigate(null, navCmd = SecretNavCmd())
	}

	/**
	 * Open to overriding, unlike the other actions here. The generic click is always logged, and
	 * "support" also logs a support click.
	 */
	override fun onMenuItemClick(menuItem: MenuItem) {
		appReport.logEvent(ClickMenuItemEvent(menuItem.key, screen, null))
		if (menuItem.key == "support") {
			appReport.logEvent(ClickSupportEvent(screen, ClickSource.MENU))
		}
		// A null command stops here, after the events are already logged.
		val destination = menuItem.createNavCmd(languageSettings.language, deepLinkAnalyzer) ?: return
		navigate(menuItem.key, navCmd = destination)
	}

	/**
	 * Logs a balance click, then opens the balance screen.
	 */
	final override fun goToProfile() {
		appReport.logEvent(ClickBalanceEvent(screen))
		navigate(null, navCmd = BalanceNavCmd())
	}

	/**
	 * Returns the same flow instance on every access.
	 */
	final override val appBarState: StateFlow<AppBarUiState> get() = appBarUiState

	final override val contentState: StateFlow<ContentUiState> get() = contentUiState

	/**
	 * Unlike refreshAll, this does not touch isLoading.
	 */
	final override fun refreshBalance() {
		userRepository.refreshBalance()
	}
}
