package com.work.app.storage

import com.work.ipinfoapi.model.IpInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * ipInfo is read-only here; changes go through setIpInfo.
 */
interface CommonStorage {
    val ipInfo: IpInfo?

    fun setIpInfo(ipInfo: IpInfo)

    fun clearUserData()

    fun clearCache()

    fun setUserCountry(country: String)

    fun getUserCountry(): String?

    val regionFlow: StateFlow<String?>

    /**
     * StateFlow, so subscribers always get the current acceptance value first.
     */
    val termsAcceptedFlow: StateFlow<Boolean>

    fun setTermsAccepted(isAccepted: Boolean)

    /** The stored test-mode flag: the debug notes on the splash show while it is on. */
    fun debugVisibleState(): StateFlow<Boolean>

    /** The stored test-mode flag: the HTTP traffic is recorded for the viewer while it is on. */
    fun trafficRecordingEnabled(): StateFlow<Boolean>

    /** The stored test-mode flag: the web views open to the WebView inspector while it is on. */
    val debugWebInspector: StateFlow<Boolean>

    /** The stored test-mode flag: a web screen's title reloads the page while it is on. */
    fun isTitleClickEnabled(): StateFlow<Boolean>

    /** The stored test-mode flag: web urls carry the session parameter while it is on, whatever the remote settings allow. */
    val sessionParameterForcedFlow: StateFlow<Boolean>
}
