package com.work.app.ui.guideThemeAndNavStyleFlow.impl

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.UISettings
import com.work.app.ui.guideThemeAndNavStyleFlow.GuideThemeAndNavStyleDialogContract
import com.work.app.ui.guideThemeAndNavStyleFlow.model.ChangeNavStyleExecutable
import com.work.app.ui.guideThemeAndNavStyleFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.util.combineStateFlow2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Dialog contract for picking theme and navigation style. A theme change applies at once and the
 * dialog stays open. A style change closes the dialog and carries the change along.
 */
class GuideThemeAndNavStyleDialogContractImpl(
    private val appReport: AppReport,
    private val fromScreen: Screen,
    private val uiSettings: UISettings,
    private val toRoot: Boolean,
) : GuideThemeAndNavStyleDialogContract, CoroutineScope {

    companion object {
        private val guideScreen = Screen.GUIDE_THEME_AND_NAV_STYLE
    }

    /**
     * The context holds only the main dispatcher and no Job, so coroutines launched here have no
     * parent job.
     */
    private val mainDispatcher = Dispatchers.Main
    override val coroutineContext: CoroutineContext get() = mainDispatcher

    /**
     * No replay and no buffer: an event emitted while nothing collects closeFlow is dropped.
     */
    private val mutableCloseEvents = MutableSharedFlow<OnClosedWith>()
    override val closeFlow: Flow<OnClosedWith> = mutableCloseEvents

    /**
     * Each flag is true only for its matching value, so at most one theme flag and one menu flag
     * are checked.
     */
    override val uiState: StateFlow<ContentUiState> = combineStateFlow2(
        flow1 = uiSettings.themeFlow,
        flow2 = uiSettings.navigationStyleFlow,
    ) { theme, navigationStyle ->
        ContentUiState(
            saveButtonUiState = ButtonUIState(textTW = R.string.save.toTextWrapper()),
            isThemeDarkChecked = theme == UITheme.DARK,
            isThemeLightChecked = theme == UITheme.LIGHT,
            isThemeSystemChecked = theme == UITheme.SYSTEM,
            isMenuBurgerChecked = navigationStyle == UINavigationStyle.BURGER_MENU,
            isMenuBottomChecked = navigationStyle == UINavigationStyle.BOTTOM_MENU
        )
    }

    override fun close() {
        launch {
            mutableCloseEvents.emit(OnClosedWith.nothing)
        }
    }

    override fun setNavigationStyle(uiNavigationStyle: UINavigationStyle) {

        // Picking the current style does nothing, and the dialog stays open.
        if (uiSettings.navigationStyle == uiNavigationStyle) return

        // The style is not changed here. It is wrapped in an executable that travels with the
        // close event.
        val event = ChangeNavStyleExecutable(
            screen = guideScreen,
            toRoot = toRoot,
            fromScreen = fromScreen,
            toUiNavigationStyle = uiNavigationStyle
        ).let {
            OnClosedWith.WithExecutable(it)
        }

        launch {
            mutableCloseEvents.emit(event)
        }
    }

    override fun setTheme(uiTheme: UITheme) {

        // Re-picking the current theme neither logs nor writes.
        if (uiSettings.theme == uiTheme) return

        SettingChangeEvent(
            model = with(SettingsHelper) { uiTheme.settingModel },
            screen = guideScreen,
            fromScreen = fromScreen
        ).let {
            appReport.logEvent(it)
        }

        // Updates themeFlow, which in turn refreshes uiState while the dialog stays open.
        uiSettings.theme = uiTheme
    }
}
