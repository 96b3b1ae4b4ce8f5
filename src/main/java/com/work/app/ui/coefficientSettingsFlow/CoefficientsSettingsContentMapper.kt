/*
 * Defines how a screen and the decimal-coefficients flag become a mutable list of flexible compose
 * items.
 */
package com.work.app.ui.coefficientSettingsFlow

import com.work.app.model.Screen
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

interface CoefficientsSettingsContentMapper { fun mapContent(screen: Screen, isDecimalCoefficients: Boolean): ArrayList<FlexibleComposeItem> }
