/*
 * Holds the four dependencies of the menu content mapper (a delegate, a deep-link analyzer, a menu
 * settings resolver and an AC check params provider) as public properties, with no logic of its
 * own.
 */
package com.work.app.ui.common.uiMenu.impl

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.MenuSettingsResolver
import com.work.app.ui.common.uiMenu.UIMenuContentMapperDelegate

class UIMenuContentMapperImpl(
    val delegate: UIMenuContentMapperDelegate,
    val deepLinkAnalyzer: DeepLinkAnalyzer,
    val menuSettingsResolver: MenuSettingsResolver,
    val acCheckParamsProvider: ACCheckParamsProvider,
)
