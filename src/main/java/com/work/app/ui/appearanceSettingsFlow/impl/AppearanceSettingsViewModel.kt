package com.work.app.ui.appearanceSettingsFlow.impl

import com.work.app.model.PaymentListLayout
import com.work.app.report.AppReport
import com.work.app.storage.UISettings
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsViewState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class AppearanceSettingsViewModel(
    private val appReport: AppReport,
    private val uiSettings: UISettings,
) : BaseComposeViewModel() {

    private val viewStateCreator = AppearanceSettingsViewStateCreator()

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
}
