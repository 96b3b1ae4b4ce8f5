/*
 * Shares a nullable StoriesComponentController; a provider may supply null, but reading it with no
 * provider throws.
 */
package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf
import com.work.app.ui.storiesFlow.StoriesComponentController

val LocalStoriesUiController = compositionLocalOf<StoriesComponentController?> { error("LocalStoriesUiController not provided") }
