/*
 * Declares how a primary and a secondary menu are built, each from a screen and a navigation
 * style, and returned as untyped lists.
 */
package com.work.app.ui.common.uiMenu

import com.work.app.model.Screen
import com.work.app.model.UINavigationStyle

interface UIMenuContentMapperDelegate {

    fun buildPrimaryMenu(
        screen: Screen,
        style: UINavigationStyle
    ): List<Any>

    fun buildSecondaryMenu(
        screen: Screen,
        style: UINavigationStyle
    ): List<Any>
}
