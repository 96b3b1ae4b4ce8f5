/*
 * Pairs the stories to show with an optional deeplink analytics bundle.
 */
package com.work.app.ui.storiesFlow.model

import com.work.app.model.AllStories
import com.work.app.model.DeeplinkAnalyticsBundle

data class StoriesUiBundle(
    val allStories: AllStories,
    val storiesDeeplinkAnalyticsBundle: DeeplinkAnalyticsBundle?
)
