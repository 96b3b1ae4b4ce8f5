/*
 * Starts a Google captcha check by showing GoogleCaptchaV3Dialog over the current activity and
 * routing its result through GoogleCaptchaV3Bridge. register stores the callback on the bridge
 * before showing the dialog, which later calls and clears it.
 */
package com.work.app.captcha

import android.os.Bundle
import com.work.app.model.KoinHelper
import com.work.app.util.getSupportFragmentManagerOrNull
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class GoogleCaptchaV3Service(private val siteKey: String, private val baseUrl: String) : CaptchaService, CoroutineScope {

    override val coroutineContext: CoroutineContext = Job() + Dispatchers.IO

    override fun register(callback: CaptchaService.Callback) {
        val supportFragmentManager = KoinHelper.actualActivityProvider.getActivity().getSupportFragmentManagerOrNull()
        // Without a support fragment manager no dialog can be shown, so the callback gets an error
        // at once and the bridge is left untouched.
        if (supportFragmentManager == null) {
            callback.onError(CaptchaException("No UI (activity) created"))
            return
        }

        GoogleCaptchaV3Bridge.callback = callback
        GoogleCaptchaV3Dialog().apply {
            arguments = Bundle().apply {
                putString("site_key", siteKey)
                putString("base_url", baseUrl)
            }
            show(supportFragmentManager, GoogleCaptchaV3Dialog::class.java.name)
        }
    }

    override val type: String
        get() = "google"
}
