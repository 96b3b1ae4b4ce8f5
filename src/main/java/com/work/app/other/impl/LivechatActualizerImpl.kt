/*
 * Keeps the LiveChat SDK initialized with the license id from remote settings and feeds it the
 * customer details held by the repository. On construction it initializes at once if the current
 * settings already hold a non-empty id. Two coroutines on the IO dispatcher then watch the
 * settings and the customer info. Each successful initialization re-applies the current customer
 * info. The fields licenseId and customerInfo record what was last applied, so repeated values are
 * skipped.
 */
package com.work.app.other.impl

import android.app.Application
import com.sellanor.chatsdk.LiveChat
import com.sellanor.chatsdk.src.domain.models.CustomerInfo
import com.work.app.model.LivechatWebCustomerInfo
import com.work.app.other.LivechatActualizer
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.LivechatWebRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LivechatActualizerImpl(
    private val context: Application,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val livechatWebRepository: LivechatWebRepository
) : LivechatActualizer, CoroutineScope {
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    override val coroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Each field holds the last value the SDK accepted; it is reset to null on failure so the next
     * emission retries.
     */
    private var licenseId: String? = null
    private var customerInfo: LivechatWebCustomerInfo? = null

    init {
        remoteSettingsGetter.infoSettingsState.value.livechatSettings.licenseId.let {
            if (it.isNotEmpty()) initLiveChat(it)
        }

        launch {
            remoteSettingsGetter.infoSettingsState
                .map { it.livechatSettings.licenseId }
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .collect {
                    // The collected flow starts with the current id, which the synchronous call
                    // above may already have initialized.
                    if (it != licenseId) initLiveChat(it)
                }
        }
        launch {
            livechatWebRepository.customerInfo.collect {
                if (it != customerInfo) {
                    applyCustomerInfo(it)
                }
            }
        }
    }

    private fun initLiveChat(licenseId: String) {
        try {
            LiveChat.initialize(licenseId, context)
            this.licenseId = licenseId
            // Re-applying here means customer details that arrived before the license are not
            // lost.
            applyCustomerInfo(livechatWebRepository.customerInfo.value)
        } catch (e: Exception) {
            this.licenseId = null
        }
    }

    private fun applyCustomerInfo(info: LivechatWebCustomerInfo) {
        try {
            LiveChat.instance.run {
                customerInfo = CustomerInfo(
                    info.visitorName,
                    info.visitorEmail,
                    info.customParams
                )
                groupId = info.groupId
            }
            // Stored only after the SDK calls succeed, so an equal value that failed earlier is
            // applied again.
            this.customerInfo = info
        } catch (e: Exception) {
            this.customerInfo = null
        }
    }
}
