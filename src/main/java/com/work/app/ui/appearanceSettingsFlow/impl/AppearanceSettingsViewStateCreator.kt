/*
 * Maps the current theme, match card type and navigation style to the checked flags of the
 * appearance view state, one flag for each option. The payment list flags do not come from
 * parameters: they read the global PaymentListLayout at call time.
 */
package com.work.app.ui.appearanceSettingsFlow.impl

import com.work.app.model.PaymentListLayout
import com.work.app.model.PaymentListStyle
import com.work.app.model.UIMatchCardType
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsViewState

internal class AppearanceSettingsViewStateCreator {

    fun createViewState(
        uiTheme: UITheme,
        uiMatchCardType: UIMatchCardType,
        uiNavigationStyle: UINavigationStyle
    ): AppearanceSettingsViewState {
        // Each flag is true only when its enum matches, so within the theme, card and menu groups
        // at most one flag is set. The payment list availability and selection reflect
        // PaymentListLayout at the moment of this call.
        return AppearanceSettingsViewState(
            isThemeDarkChecked = uiTheme == UITheme.DARK,
            isMenuBottomChecked = uiNavigationStyle == UINavigationStyle.BOTTOM_MENU,
            isMenuBurgerChecked = uiNavigationStyle == UINavigationStyle.BURGER_MENU,
            isThemeLightChecked = uiTheme == UITheme.LIGHT,
            isThemeSystemChecked = uiTheme == UITheme.SYSTEM,
            isMatchTypeModernChecked = uiMatchCardType == UIMatchCardType.MODERN,
            isMatchTypeClassicChecked = uiMatchCardType == UIMatchCardType.CLASSIC,
            isMatchTypeCompactChecked = uiMatchCardType == UIMatchCardType.COMPACT,
            isPaymentListChoiceAvailable = PaymentListLayout.isChoiceAvailable(),
            isPaymentListTilesChecked = PaymentListLayout.current == PaymentListStyle.TILES,
            isPaymentListRowsChecked = PaymentListLayout.current == PaymentListStyle.LIST
        )
    }
}
