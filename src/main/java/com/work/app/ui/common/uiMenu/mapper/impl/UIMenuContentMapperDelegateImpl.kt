/*
 * Implements the menu content mapper delegate so that both the primary and secondary menu builders
 * return an empty list for any screen and navigation style.
 */
package com.work.app.ui.common.uiMenu.mapper.impl

import com.work.app.model.Screen
import com.work.app.model.UINavigationStyle
import com.work.app.ui.common.uiMenu.UIMenuContentMapperDelegate

class UIMenuContentMapperDelegateImpl : UIMenuContentMapperDelegate {
  override fun buildPrimaryMenu(screen: Screen, uiNavigationStyle: UINavigationStyle): List<Any> {
    return emptyList()
  }

  override fun buildSecondaryMenu(screen: Screen, uiNavigationStyle: UINavigationStyle): List<Any> {
    return emptyList()
  }
}
