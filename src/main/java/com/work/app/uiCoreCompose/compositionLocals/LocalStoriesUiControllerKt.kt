package com.work.app.uiCoreCompose.compositionLocals

import androidx.compose.runtime.compositionLocalOf

/**
 * No default exists, so an unprovided read fails with IllegalStateException.
 */
val LocalStoriesUiController = compositionLocalOf<com.work.common.story.presentation.StoriesUiController> { error("LocalStoriesUiController not provided") }
