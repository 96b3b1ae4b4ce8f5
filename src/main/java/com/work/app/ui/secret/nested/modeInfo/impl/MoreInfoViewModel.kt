/*
 * Turns a device-metrics flow into screen state and lets the user share the metrics as text. The
 * provider flow is combined with a loading flag that init clears after 750 ms, so until then the
 * mapper is fed null. onDismiss reads the latest combined state to decide whether to share
 * anything.
 */
package com.work.app.ui.secret.nested.modeInfo.impl

import android.app.Application
import com.olimp.app.R
import com.work.app.model.navCmd.ShareTextNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.secret.nested.modeInfo.MoreInfoContentMapper
import com.work.app.ui.secret.nested.modeInfo.MoreInfoContract
import com.work.app.ui.secret.nested.modeInfo.model.ContentUiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.deviceMetrics.DeviceMetricsProvider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoreInfoViewModel(
    application: Application,
    private val contentMapper: MoreInfoContentMapper,
) : BaseComposeViewModel(),
    MoreInfoContract {

    /**
     * Starts true so early combined values map to loading; the code only ever sets it to false.
     */
    private val loading = MutableStateFlow(value = true)

    /**
     * combine emits only after both flows have emitted, so the initialValue below holds until the
     * provider's first value arrives. WhileSubscribed stops collecting the provider when nobody
     * observes and restarts it for the next subscriber; the view model itself is the scope.
     */
    val contentState: StateFlow<ContentUiState> = combine(
        flow = DeviceMetricsProvider(context = application)
            .getAllMetricsFlow(interval = 5.seconds),
        flow2 = loading,
    ) { deviceMetrics, isLoading ->
        if (isLoading) {
            contentMapper.mapDeviceMetrics(deviceMetrics = null)
        } else {
            contentMapper.mapDeviceMetrics(deviceMetrics = deviceMetrics)
        }
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = contentMapper.mapDeviceMetrics(deviceMetrics = null),
    )

    init {
        // Keep the loading state shown briefly before revealing the metrics
        launch {
            runCatching {
                delay(750)
                loading.update { false }
            }
        }
    }

    override fun onDismiss() {
        // Only a Success state carries metrics to share, so dismissing while loading does nothing;
        // the text is built without styles.
        when (val uiState = contentState.value) {
            ContentUiState.Loading -> Unit
            is ContentUiState.Success -> navigate(
                navCmd = ShareTextNavCmd(
                    text = uiState.metrics
                        .buildText(valueStyle = null, titleStyle = null)
                        .text,
                    titleTW = R.string.tech_information.toTextWrapper(),
                ),
            )
        }
    }
}
