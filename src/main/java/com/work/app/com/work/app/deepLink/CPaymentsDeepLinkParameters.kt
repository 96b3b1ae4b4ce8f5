/*
 * Holds one more deep link key, closeCurrent, as a DeepLinkParameters.Item with its own color.
 */
package com.work.app.com.work.app.deepLink

import androidx.compose.ui.graphics.Color

import com.work.app.deepLink.DeepLinkParameters

internal object CPaymentsDeepLinkParameters {
    val closeCurrentItem = DeepLinkParameters.Item("closeCurrent", Color(0xFF66B36B))
}
