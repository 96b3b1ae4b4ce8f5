package com.work.app.ui.deepLinksExampleFlow

import com.work.app.deepLink.DeepLinkExample
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Screen callbacks; filter reset and list events come through the parent interfaces.
 */
internal interface DeepLinksExamplesContract : ResetFilterEvents, ValsaDexCallback {

    fun onClose()

    fun onBack()

    fun onStart2()

    fun onDeepLinkSelected(deepLink: DeepLinkExample)
}
