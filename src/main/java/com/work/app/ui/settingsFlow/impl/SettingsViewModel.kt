/*
 * Backs the settings screen: it publishes a list of UI items rebuilt from the current user,
 * notification permission, proxy and remote config, opens one deferred settings sub-screen when
 * created, and handles back press and login copying. The content mapper builds the items in a
 * fixed section order. Back press reports a logout click and shows an alert dialog, passing logOut
 * as its action. Logging out holds the global loading block for at least 250 ms, releases it, then
 * pops navigation to the root screen.
 */
package com.work.app.ui.settingsFlow.impl

import androidx.lifecycle.viewModelScope
import com.olimp.app.R
import com.work.app.model.DeferredSetting
import com.work.app.model.LogOutBy
import com.work.app.model.Screen
import com.work.app.model.navCmd.PopupUntilRootNavCmd
import com.work.app.model.logger
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.AppearanceSettingsNavCmd
import com.work.app.model.navCmd.BetSettingsNavCmd
import com.work.app.model.navCmd.CoefficientsSettingsNavCmd
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.navCmd.EmailSettingsNavCmd
import com.work.app.model.navCmd.FastBetSettingsNavCmd
import com.work.app.model.navCmd.LanguageSettingsNavCmd
import com.work.app.model.navCmd.NotificationsSettingsNavCmd
import com.work.app.model.navCmd.ProxySettingsNavCmd
import com.work.app.model.navCmd.SecuritySettingsNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.GlobalBlockLoading
import com.work.app.report.AppReport
import com.work.app.report.event.ClickSettingsMenuEvent
import com.work.app.repository.RemoteConfigRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.ProxySettings
import com.work.app.ui.settingsFlow.SettingsContentMapper
import com.work.app.ui.settingsFlow.SettingsContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow4
import com.work.app.util.isCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
  proxySettings: ProxySettings,
  deferredSetting: DeferredSetting,
  remoteConfigRepository: RemoteConfigRepository,
  private val appReport: AppReport,
  private val userRepository: UserRepository,
  private val globalBlockLoading: GlobalBlockLoading,
  private val settingsContentMapper: SettingsContentMapper,
  private val applicationRuntimeStorage: ApplicationRuntimeStorage,
) :
  BaseComposeViewModel(),
  SettingsContract {
  /**
   * Each emission from any of the four flows builds a fresh list from their latest values. With
   * SharingStarted.WhileSubscribed the upstream flows are collected only while someone collects
   * items.
   */
  val items: StateFlow<List<FlexibleComposeItem>> = combineStateFlow4(
    this,
    SharingStarted.WhileSubscribed(),
    flow = userRepository.userFlow,
    flow2 = applicationRuntimeStorage.notificationsAllowedFlow,
    flow3 = proxySettings.proxyFlow,
    flow4 = remoteConfigRepository.remoteConfigState,
    transform = { user, notificationsAllowed, proxy, remoteConfig ->
      // Sections in fixed order: account, proxy, profile, general, flexible (the decompiled
      // combine, app.settings.state.SettingsStateCombiner case 1); remoteConfig only triggers.
      ArrayList<FlexibleComposeItem>().also {
        it.addAll(settingsContentMapper.buildAccountItems(user))
        it.addAll(settingsContentMapper.buildProxyItems(user, proxy, notificationsAllowed))
        it.addAll(settingsContentMapper.buildProfileItems(user))
        it.addAll(settingsContentMapper.buildGeneralItems())
        it.addAll(settingsContentMapper.buildFlexibleItems(user))
      }
    },
  )

  init {
    // The when is used as an expression, so it must cover every DeferredSetting value; adding a
    // new value forces a branch here. NOTHING maps to null, so no sub-screen opens.
    val abstractNavCmd: AbstractNavCmd? = when (deferredSetting) {
      DeferredSetting.NOTHING -> null
      DeferredSetting.EMAIL -> EmailSettingsNavCmd()
      DeferredSetting.SECURITY -> SecuritySettingsNavCmd()
      DeferredSetting.LANGUAGE -> LanguageSettingsNavCmd()
      DeferredSetting.APPEARANCE -> AppearanceSettingsNavCmd()
      DeferredSetting.PROXY -> ProxySettingsNavCmd()
      DeferredSetting.NOTIFICATIONS -> NotificationsSettingsNavCmd()
      DeferredSetting.BET -> BetSettingsNavCmd()
      DeferredSetting.FAST_BET -> FastBetSettingsNavCmd()
      DeferredSetting.COEFFICIENTS -> CoefficientsSettingsNavCmd()
    }
    // Runs once per view model instance, so the deferred sub-screen opens only on creation and not
    // again when items re-emit.
    abstractNavCmd?.let { navigate(navCmd = it) }
  }

  /**
   * Back press is reported as a Logout click and leads to the log-out dialog rather than a plain
   * back navigation.
   */
  override fun onBackPressed() {
    appReport.logEvent(
      ClickSettingsMenuEvent(type = ClickSettingsMenuEvent.Type.Logout),
    )
    showAlertDialog { logOut() }
  }

  private fun logOut() {
    viewModelScope.launch {
      // The result is discarded, so unblock and the history pop also run after a failed log-out
      // request.
      runCatching {
        // Blocking happens inside runCatching, so even if block itself throws, unblock below still
        // runs.
        globalBlockLoading.block()
        // The log-out request takes at least minExecutionTime, on success and on failure
        val startTime = System.currentTimeMillis()
        // Worked example: if logOut returns after 90 ms, delayTime is 250 − 90 = 160 and the whole
        // request lasts about 250 ms; if it takes 300 ms, no delay is added.
        val minExecutionTime = 250L
        try {
          userRepository.logOut(by = LogOutBy.Manually(screen = Screen.SETTINGS), withEvent = true)
          val duration = System.currentTimeMillis() - startTime
          if (duration < minExecutionTime) {
            val delayTime = minExecutionTime - duration

            logger.logWithTag(
              message = "delay ${delayTime}ms, then return",
              tag = "minExecutionTime",
            )
            delay(delayTime)
          }
        } catch (t: Throwable) {
          // A cancellation is rethrown at once, skipping the padding delay.
          if (t.isCancellation()) throw t
          val duration = System.currentTimeMillis() - startTime
          if (duration < minExecutionTime) {
            val delayTime = minExecutionTime - duration

            logger.logWithTag(
              message = "delay ${delayTime}ms, then throw",
              tag = "minExecutionTime",
            )
            delay(delayTime)
          }
          // The failure is rethrown only after the same minimum-time padding as on success; the
          // enclosing runCatching absorbs it.
          throw t
        }
      }
      // Reached whether logOut succeeded or failed, so the loading block never stays held after a
      // failed request.
      globalBlockLoading.unblock()

      // finishLogOut's history pop: back to the root screen once signed out.
      navigate(
        navCmd = PopupUntilRootNavCmd(),
      )
    }
  }

  /**
   * The given login is the text copied to the clipboard. The login string resource is its
   * clipboard label, and the copied-to-clipboard string is the message shown on success.
   */
  override fun onSettingSelected(login: String) {
    val emailTextWrapper = login.toTextWrapper()
    val emailAddress = R.string.login.toTextWrapper()
    val message = R.string.settings_base_header_login_copied_to_clipboard.toTextWrapper()
    navigate(
      navCmd = CopyToClipboardNavCmd(
        text = emailTextWrapper,
        labelMessage = emailAddress,
        successMessage = message,
      ),
    )
  }
}
