package com.work.app.uiCore.wv

import android.content.Context
import android.provider.Settings
import android.webkit.WebView

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import com.work.app.model.logger

import org.json.JSONObject

/**
 * Внедряет DEVICE_ID (ANDROID_ID устройства) в страницы WebView.
 *
 * Если WebView поддерживает [WebViewFeature.DOCUMENT_START_SCRIPT],
 * скрипт добавляется через WebViewCompat для всех источников
 * и [inject] вернёт [DeviceIdInjectionMode.DocumentStart].
 * Иначе скрипт не добавляется и [inject] вернёт [DeviceIdInjectionMode.PageLoadFallback].
 */
class WebViewDeviceIdInjector(
    context: Context
) {
    val injectionScript: String

    init {
        val contentResolver = context.applicationContext.contentResolver
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        logger.debug(message = "ANDROID_ID = $androidId", tag = "WEB_VIEW_DEVICE_ID")

        val escapedId = JSONObject.quote(androidId)

        injectionScript =
            """
            (function() {
                var deviceId = $escapedId;
                window.DEVICE_ID = deviceId;
                window.__DEVICE_ID__ = deviceId;
            })();
            """.trimIndent()
    }

    /**
     * Пытается использовать WebViewCompat document-start скрипты.
     * При недоступности этой фичи ничего не внедряет и возвращает
     * [DeviceIdInjectionMode.PageLoadFallback].
     */
    fun inject(
        webView: WebView
    ): DeviceIdInjectionMode =
        if (WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            WebViewCompat.addDocumentStartJavaScript(
                webView,
                injectionScript,
                setOf("*")
            )
            DeviceIdInjectionMode.DocumentStart
        } else {
            DeviceIdInjectionMode.PageLoadFallback
        }
}
