/*
 * Backs the match card type dialog. The state follows uiSettings.matchCardTypeFlow, and each
 * stored type is mapped to a UI state in which only that type's card is checked. Picking a
 * different type logs a setting change event and then writes it to uiSettings. close() emits a
 * close event on the main dispatcher, and the dialog collects it through closedEvents.
 */
package com.work.app.ui.guideMatchTypeFlow.impl

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.UIMatchCardType
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.storage.UISettings
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialogContract
import com.work.app.ui.guideMatchTypeFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.util.mapStateFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GuideMatchTypeDialogContractImpl(
    private val fromScreen: Screen,
    private val appReport: AppReport,
    private val uiSettings: UISettings
) : GuideMatchTypeDialogContract, CoroutineScope {

    /**
     * This uses the default MutableSharedFlow with no replay and no buffer. An event emitted while
     * nothing collects closedEvents is lost.
     */
    private val closeEvents: MutableSharedFlow<OnClosedWith> = MutableSharedFlow()

    /**
     * The coroutines started by close() and the scope given to mapStateFlow run on the main
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main
    override val closedEvents: Flow<OnClosedWith> = closeEvents

    override val state: StateFlow<ContentUiState> = mapStateFlow(
        scope = this,
        flow = uiSettings.matchCardTypeFlow,
        transform = ::mapIsTypeSelectedToUiState
    )

    override fun selectMatchCardType(uiMatchCardType: UIMatchCardType) {
        val currMatchCardTypeType = uiSettings.matchCardType
        // Picking the type that is already stored does nothing. No event is logged and nothing is
        // written.
        if (currMatchCardTypeType == uiMatchCardType) {
            return
        }
        // The event records the dialog's own screen as fromScreen and the screen that opened the
        // dialog as screen.
        val txLogEvent = SettingChangeEvent(
            model = with(SettingsHelper) { uiMatchCardType.settingModel },
            fromScreen = Screen.GUIDE_MATCH_TYPE,
            screen = fromScreen
        )
        // The event is logged before the setting is written.
        appReport.logEvent(txLogEvent)
        uiSettings.matchCardType = uiMatchCardType
    }

    override fun close() {
        // emit suspends but close() does not, so the emit runs in a new coroutine on this scope.
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }

    private companion object {
        /**
         * Exactly one card is checked: the one of the stored match card type.
         */
        fun mapIsTypeSelectedToUiState(matchCardType: UIMatchCardType): ContentUiState = ContentUiState(
            isMatchTypeModernChecked = matchCardType == UIMatchCardType.MODERN,
            isMatchTypeClassicChecked = matchCardType == UIMatchCardType.CLASSIC,
            isMatchTypeCompactChecked = matchCardType == UIMatchCardType.COMPACT,
            saveButtonUiState = ButtonUIState(textTW = R.string.save.toTextWrapper()),
        )
    }
}
