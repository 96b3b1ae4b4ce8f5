/*
 * HistoryViewModel is the concrete view model for the history screen. It passes every constructor
 * dependency unchanged to AbstractHistoryViewModel and adds nothing of its own. The screen
 * composable reads balanceState, contentState and unauthorizedContract from it, and the content
 * mapper builds the states it exposes.
 */
package com.work.app.ui.historyFlow.impl

import com.work.app.handler.impl.HistoryErrorMessageHandler
import com.work.app.model.HistoryFilter
import com.work.app.other.GlobalBlockLoading
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.repository.AllSportsRepository
import com.work.app.repository.CouponRepository
import com.work.app.repository.HistoryRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.storage.UISettings
import com.work.app.ui.historyDetailsFlow.mapper.HistoryEventsContentMapper
import com.work.app.ui.historyFlow.HistoryContentMapper

/**
 * The error handler here is typed as HistoryErrorMessageHandler, not the general
 * ErrorMessageHandler, so only the history-specific handler can be supplied when the view model is
 * built.
 */
class HistoryViewModel(
    uiSettings: UISettings,
    gameSettings: GameSettings,
    historyFilter: HistoryFilter,
    appReport: AppReport,
    userRepository: UserRepository,
    couponRepository: CouponRepository,
    historyRepository: HistoryRepository,
    globalBlockLoading: GlobalBlockLoading,
    allSportsRepository: AllSportsRepository,
    errorMessageHandler: HistoryErrorMessageHandler,
    contentMapper: HistoryContentMapper,
    remoteSettingsGetter: RemoteSettingsGetter,
    eventsContentMapper: HistoryEventsContentMapper
) : AbstractHistoryViewModel(
    uiSettings = uiSettings,
    gameSettings = gameSettings,
    historyFilter = historyFilter,
    appReport = appReport,
    userRepository = userRepository,
    couponRepository =couponRepository,
    historyRepository = historyRepository,
    globalBlockLoading = globalBlockLoading,
    allSportsRepository = allSportsRepository,
    errorMessageHandler = errorMessageHandler,
    contentMapper = contentMapper,
    remoteSettingsGetter = remoteSettingsGetter,
    eventsContentMapper = eventsContentMapper
)
