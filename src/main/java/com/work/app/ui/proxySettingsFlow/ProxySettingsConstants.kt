/*
 * Holds the proxy settings Screen value that its navigation destination reports as its screen.
 */
package com.work.app.ui.proxySettingsFlow

import com.work.app.model.Screen

object ProxySettingsConstants {

    val screen = Screen.PROXY_SETTINGS
}
