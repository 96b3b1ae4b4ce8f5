package com.work.app.ui.alveLin.impl

import com.work.app.model.asSecretId
import com.work.app.ui.alveLin.SecretContentMapperDelegate

class SecretContentMapperImpl(
    private val delegate: SecretContentMapperDelegate
) {

    /**
     * These ids are built once, when the companion is first loaded, from fixed labels. Renaming a
     * label changes the string its id comes from.
     */
    companion object {
        private val goToLinksId = "go to links".asSecretId
        private val shareConfigId = "share config".asSecretId
        private val goToLiveVideosId = "go to live videos".asSecretId
        private val shareEventsLogId = "share events log".asSecretId
        private val deleteEventsLogId = "delete events log".asSecretId
        private val deepLinksExamplesId = "deep links examples".asSecretId
        private val screensAndActionsId = "screens and actions".asSecretId
        private val deleteSplashScreenDataId = "delete splash screen data".asSecretId
        private val deleteStoriesLocalCacheId = "delete stories local cache".asSecretId
    }

}
