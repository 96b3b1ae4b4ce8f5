/*
 * An empty class with no members, held by LottieConfigurationModel in its additional field.
 */
package com.work.app.uiCoreCompose.theme.lotties

class AdditionalLottieConfigurationModel
