/*
 * Starts the AppsFlyer SDK with a conversion callback that turns first-launch conversion data into
 * an optional deep link URI, held in deepLinkFlow. executeDeeplinkWhenReady collects that flow.
 * When a Success arrives, it passes the URI to DeepLinkAnalyzer and dispatches any resulting
 * command to MainNavCmdPipeline. Because deepLinkFlow is a StateFlow, a value set before
 * collection starts is still delivered. The callback also saves the campaign and media_source
 * values to AppsFlyerStorage and hands the whole map to ShareConfigNavCmd.
 */
package com.work.app.repository.impl

import android.app.Application
import android.net.Uri
import com.appsflyer.AppsFlyer2dXConversionCallback
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.Resource2
import com.work.app.model.logger
import com.work.app.model.navCmd.ShareConfigNavCmd
import com.work.app.other.MainNavCmdPipeline
import com.work.app.repository.AppsFlyerRepository
import com.work.app.storage.AppsFlyerStorage
import com.work.app.util.parseUri
import com.work.app.util.toStringOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

class AppsFlyerRepositoryImpl(
    private val application: Application,
    private val appsFlyerStorage: AppsFlyerStorage,
    private val deepLinkAnalyzer: DeepLinkAnalyzer,
    private val mainNavCmdPipeline: MainNavCmdPipeline
) : AppsFlyerRepository,
    CoroutineScope {

    companion object {
        private const val APPS_FLYER_DEBUG_TAG = "APPS_FLYER_DEBUG_TAG"
        private const val APPS_FLYER_KEY = "YOUR_APPSFLYER_DEV_KEY"
    }

    /**
     * launchIn(this) runs the collector on the IO dispatcher; this context holds no Job, so only
     * the Job returned by launchIn can stop it.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * The flow stays Loading until a conversion callback sets it; Success(null) means there is no
     * deep link to open, and null is still passed to the analyzer.
     */
    private val deepLinkFlow = MutableStateFlow<Resource2<Uri?>>(Resource2.Loading())

    override fun executeDeeplinkWhenReady() {
        // The job is declared before assignment so the lambda can cancel its own collection.
        var job: Job? = null
        job = deepLinkFlow
            .onEach {
                when (it) {
                    is Resource2.Loading -> {
                    }

                    is Resource2.Success -> {
                        // If the analyzer returns null, nothing is dispatched.
                        deepLinkAnalyzer.analyze(
                            uri = it.data,
                            callFrom = DeepLinkAnalyzer.CallFrom.Other(
                                DeepLinkAnalyzer.CallFromSource.EXTERNAL
                            )
                        )?.let { result ->
                            mainNavCmdPipeline.dispatch(result)
                        }
                    }

                    is Resource2.Error -> {
                        // Stops waiting for the deep link
                        job?.cancel()
                    }
                }
            }
            .launchIn(this)
    }

    override fun init() {
        val conversionListener: AppsFlyer2dXConversionCallback =
            object : AppsFlyer2dXConversionCallback() {
                override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                    ShareConfigNavCmd.proceedAppsFlyerConversionData(conversionData)
                    appsFlyerStorage.campaign =
                        conversionData["campaign"].toStringOrNull()
                    appsFlyerStorage.appsFlyerId =
                        conversionData["media_source"].toStringOrNull()
                    logger.log("conversionData = $conversionData", APPS_FLYER_DEBUG_TAG)
                    // A missing or non-Boolean value counts as false, so a String "true" gives
                    // false.
                    val isFirstLaunch: Boolean =
                        (conversionData["is_first_launch"] as? Boolean ?: false) == true
                    logger.log("isFirstLaunch = $isFirstLaunch", APPS_FLYER_DEBUG_TAG)

                    if (isFirstLaunch) {
                        // deep_link_value wins; af_dp is read only when deep_link_value is absent
                        // or is not a String.
                        var deepLink =
                            conversionData["deep_link_value"] as? String?
                        if (deepLink == null) {
                            deepLink =
                                conversionData["af_dp"] as? String?
                        }
                        logger.log("deepLink = $deepLink", APPS_FLYER_DEBUG_TAG)
                        val uri = deepLink.parseUri()
                        deepLinkFlow.value = Resource2.Success(uri)
                    } else {
                        // Later launches also complete with null, so a waiting collector moves on
                        // without navigating.
                        deepLinkFlow.value = Resource2.Success(null)
                    }
                }

                override fun onConversionDataFail(errorMessage: String) {
                    logger.log("errorMessage = $errorMessage", APPS_FLYER_DEBUG_TAG)
                    // A failure is reported as Success(null), not Error, so the collector proceeds
                    // as if no deep link exists.
                    deepLinkFlow.value = Resource2.Success(null)
                }

                override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                    logger.log("attributionData = $attributionData", APPS_FLYER_DEBUG_TAG)
                }

                override fun onAttributionFailure(errorMessage: String) {
                    logger.log("errorMessage = $errorMessage", APPS_FLYER_DEBUG_TAG)
                }

                override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
                    super.onDeepLinking(deepLinkResult)
                    logger.log("deepLinkResult = $deepLinkResult", APPS_FLYER_DEBUG_TAG)
                }
            }

        // The listener is registered in init, before start, so conversion results reach
        // deepLinkFlow.
        AppsFlyerLib.getInstance().init(APPS_FLYER_KEY, conversionListener, application)
        AppsFlyerLib.getInstance().start(application)
        AppsFlyerLib.getInstance().setDebugLog(true)
    }
}
