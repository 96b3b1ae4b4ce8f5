package com.work.app.ui.deepLinksExampleFlow

import com.work.app.deepLink.DeepLinkExample
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Screen callbacks; navigation, filter reset and list events come through the parent interfaces.
 */
internal interface DeepLinksExamplesContract : NavCmdEvents, ResetFilterEvents, FlexibleCallback {

    fun startSearch()

    fun onBack()

    fun share()

    fun onDeepLinkSelected(deepLink: DeepLinkExample)
}
