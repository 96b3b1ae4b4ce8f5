package com.work.app.ui.coefficientSettingsFlow

import com.work.app.model.Screen

/**
 * Returns a mutable ArrayList of headers built for the given destination and scrollability.
 */
interface CoefficientsSettingsContentMapper { fun mapContent(destination: Screen, isContentScrollable: Boolean): ArrayList<BaseSettingsViewItem.Header> }
