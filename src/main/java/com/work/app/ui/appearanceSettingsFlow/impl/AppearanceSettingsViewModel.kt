/*
 * Holds the appearance settings screen state and applies the user's choices. viewState is rebuilt
 * whenever the theme, match card type or navigation style flows emit, or when
 * PaymentListLayout.changes emits. Each setter returns early if the value is unchanged. The three
 * UISettings setters log a setting-change event before they write the value, and the resulting
 * flow emission refreshes the state.
 */
package com.work.app.ui.appearanceSettingsFlow.impl

import com.work.app.model.PaymentListLayout
import com.work.app.model.PaymentListStyle
import com.work.app.model.SettingModel
import com.work.app.model.SettingsHelper
import com.work.app.model.UIMatchCardType
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.UISettings
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsConstants
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsViewState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AppearanceSettingsViewModel(
    private val appReport: AppReport,
    private val uiSettings: UISettings,
) : BaseComposeViewModel() {

    private val viewStateCreator = AppearanceSettingsViewStateCreator()

    /**
     * The value from PaymentListLayout.changes is ignored and serves only as a trigger; the
     * creator reads PaymentListLayout.current itself.
     */
    val viewState: StateFlow<AppearanceSettingsViewState> = combine(
        uiSettings.themeFlow,
        uiSettings.matchCardTypeFlow,
        uiSettings.navigationStyleFlow,
        PaymentListLayout.changes,
        transform = { uiTheme, uiMatchCardType, navigationStyle, _ ->
            viewStateCreator.createViewState(uiTheme, uiMatchCardType, navigationStyle)
        }
    ).stateIn(
        this,
        SharingStarted.WhileSubscribed(),
        viewStateCreator.createViewState(uiSettings.theme, uiSettings.matchCardType, uiSettings.navigationStyle)
    )

    fun wannaChangeUITheme(uiTheme: UITheme) {
        // Re-picking the current value neither logs nor writes, as in the guide dialogs.
        if (uiSettings.theme == uiTheme) return
        // The event is logged before the stored value changes.
        logSettingChange(with(SettingsHelper) { uiTheme.settingModel })
        uiSettings.theme = uiTheme
    }

    fun wannaChangeUIMatchCardType(uiMatchCardType: UIMatchCardType) {
        if (uiSettings.matchCardType == uiMatchCardType) return
        logSettingChange(with(SettingsHelper) { uiMatchCardType.settingModel })
        uiSettings.matchCardType = uiMatchCardType
    }

    fun wannaChangeUINavigationStyle(uiNavigationStyle: UINavigationStyle) {
        if (uiSettings.navigationStyle == uiNavigationStyle) return
        logSettingChange(with(SettingsHelper) { uiNavigationStyle.settingModel })
        uiSettings.navigationStyle = uiNavigationStyle
    }

    /**
     * The stored choice emits PaymentListLayout.changes, which rebuilds viewState.
     */
    fun wannaChangePaymentListStyle(paymentListStyle: PaymentListStyle) {
        // Unlike the three UISettings setters, this one writes the choice without sending a
        // setting-change event.
        if (PaymentListLayout.current == paymentListStyle) return
        PaymentListLayout.setUserChoice(paymentListStyle)
    }

    private fun logSettingChange(model: SettingModel) {
        // Each event is tagged with the appearance settings screen constant; the third argument is
        // always null here.
        appReport.logEvent(SettingChangeEvent(model, AppearanceSettingsConstants.appearanceSettingsScreen, null))
    }
}
