/*
 * Holds the splash screen's render state: debug visibility and an optional local splash wrapper.
 */
package com.work.app.ui.splashFlow.model

import com.work.app.model.LocalSplashScreenWrapper

data class SplashViewState(
    val isDebugVisible: Boolean,
    val localSplashScreenWrapper: LocalSplashScreenWrapper?
)
