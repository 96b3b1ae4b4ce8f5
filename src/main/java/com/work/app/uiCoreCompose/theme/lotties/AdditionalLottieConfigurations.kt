/*
 * Two separate empty instances that the light and dark Lottie configurations take as their
 * additional value.
 */
package com.work.app.uiCoreCompose.theme.lotties

internal val lightAdditional = AdditionalLottieConfigurationModel()

internal val darkAdditional = AdditionalLottieConfigurationModel()
