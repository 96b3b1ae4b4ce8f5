/*
 * Drives the second step of the feedback flow: it exposes a screen state derived from a sending
 * flag and a comment field, and handles two user actions. Asking later logs an event, moves the
 * stored last-seen time ten days ahead and finishes the flow. Sending logs an event, locks the
 * field and submits the comment. It keeps the busy state visible for at least 250 ms, then opens
 * the result screen or shows an error.
 */
package com.work.app.ui.feedback.step2.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.logger
import com.work.app.model.navCmd.FeedbackResultNavCmd
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.FeedbackClickStep2Event
import com.work.app.repository.FeedbackRepository
import com.work.app.storage.StatisticStorage
import com.work.app.ui.feedback.step2.Step2ContentMapper
import com.work.app.ui.feedback.step2.Step2Contract
import com.work.app.ui.feedback.step2.model.UiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isCancellation
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class Step2ViewModel(
    val positive: Boolean,
    val appReport: AppReport,
    val statisticStorage: StatisticStorage,
    val feedbackRepository: FeedbackRepository,
    val step2ContentMapper: Step2ContentMapper,
    val errorMessageHandler: ErrorMessageHandler
) : BaseComposeViewModel(), Step2Contract {

    /**
     * True only while a send is in progress; every change is mapped into a new uiState.
     */
    private val sendingFlow = MutableStateFlow(false)

    private val commentField = TextFieldContractImpl(null, this) { null }

    /**
     * The initial value maps the current flag up front, so collectors get a state before the
     * upstream map runs.
     */
    override val uiState: StateFlow<UiState> = sendingFlow
        .map { step2ContentMapper.mapToUiState(positive, it) }
        .stateIn(this, SharingStarted.WhileSubscribed(), step2ContentMapper.mapToUiState(positive, sendingFlow.value))

    override val commentInput: TextFieldContractImpl = commentField

    override fun askLater() {
        appReport.logEvent(FeedbackClickStep2Event(FeedbackClickStep2Event.Type.ASK_LATER, positive))

        // 10 × 24 × 60 × 60 = 864000 seconds, added to the current epoch second, so the stored
        // time lies in the future.
        val askLaterPeriodSec = 10 * 24 * 60 * 60 // 10 days
        val currentTimestampSec = Date().time / 1000
        statisticStorage.setLastSeenTime(currentTimestampSec + askLaterPeriodSec)

        navigate(navCmd = FinishNavCmd())
    }

    override fun send() {
        appReport.logEvent(FeedbackClickStep2Event(FeedbackClickStep2Event.Type.CONTINUE, positive))
        // Runs in the view model's own coroutine scope, so the work is tied to its lifetime.
        launch {
            val result = kotlin.runCatching {
                sendingFlow.update { true }
                commentField.setEnabled(false)

                val minExecutionTime = 250L
                val startTime = System.currentTimeMillis()
                try {
                    //2.1. Отправка данных на бэк и обработка результата
                    val type = if (positive) "positive" else "negative"
                    // The comment is trimmed, and a blank result is sent as null; for example, "
                    // hi " becomes "hi" and "   " becomes null.
                    val text = commentField.text.trim().ifBlank { null }
                    feedbackRepository.sendFeedback(type, text)

                    //2.2. Выдерживаем минимальное время выполнения операции, иначе это выглядит как скачок интерфейсе
                    val timeMillis = System.currentTimeMillis() - startTime
                    // Example: a request that took 90 ms gets 160 ms of extra delay, so the busy
                    // state lasts 250 ms.
                    if (timeMillis < minExecutionTime) {
                        val time = minExecutionTime - timeMillis
                        logger.logWithTag("delay ${time}ms, then return", "minExecutionTime")
                        delay(time)
                    }
                } catch (exception: Throwable) {
                    // Cancellation is rethrown at once, skipping the padding delay.
                    if (exception.isCancellation()) {
                        throw exception
                    }
                    // Failures are padded the same way, so an error appears no sooner than 250 ms
                    // after the start.
                    val timeMillis = System.currentTimeMillis() - startTime
                    if (timeMillis < minExecutionTime) {
                        val time = minExecutionTime - timeMillis
                        logger.logWithTag("delay ${time}ms, then throw", "minExecutionTime")
                        delay(time)
                    }
                    throw exception
                }
            }

            //3. Обрабатываем результат работы
            result.onSuccess {
                sendingFlow.update { false }
                commentField.setEnabled(true)
                navigate(navCmd = FeedbackResultNavCmd())
            }.onFailure {
                // A cancellation that carries a cause unlocks the field and shows that cause. One
                // without a cause leaves the sending flag and the field unchanged.
                if (it is CancellationException) {
                    it.cause?.let {
                        sendingFlow.update { false }
                        commentField.setEnabled(true)
                        showError(errorMessageHandler.toErrorMessage(it))
                    }
                } else {
                    sendingFlow.update { false }
                    commentField.setEnabled(true)
                    showError(errorMessageHandler.toErrorMessage(it))
                }
            }
        }
    }

    companion object
}
