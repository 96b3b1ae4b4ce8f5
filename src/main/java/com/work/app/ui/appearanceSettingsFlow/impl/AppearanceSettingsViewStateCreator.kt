package com.work.app.ui.appearanceSettingsFlow.impl

import com.work.app.model.PaymentListLayout
import com.work.app.model.PaymentListStyle
import com.work.app.model.UIMatchCardType
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.ui.appearanceSettingsFlow.AppearanceSettingsViewState

/**
 * Each group turns one enum into flags. At most one flag per group is true, and a value not listed
 * leaves all of its flags false.
 */
internal class AppearanceSettingsViewStateCreator {

    fun createViewState(
        uiTheme: UITheme,
        uiMatchCardType: UIMatchCardType,
        uiNavigationStyle: UINavigationStyle
    ): AppearanceSettingsViewState {
        return AppearanceSettingsViewState(
            themeDark = uiTheme == UITheme.DARK,
            navigationBottomMenu = uiNavigationStyle == UINavigationStyle.BOTTOM_MENU,
            navigationBurgerMenu = uiNavigationStyle == UINavigationStyle.BURGER_MENU,
            themeLight = uiTheme == UITheme.LIGHT,
            themeSystem = uiTheme == UITheme.SYSTEM,
            matchCardModern = uiMatchCardType == UIMatchCardType.MODERN,
            matchCardClassic = uiMatchCardType == UIMatchCardType.CLASSIC,
            matchCardCompact = uiMatchCardType == UIMatchCardType.COMPACT,
            displayAsLayoutChoiceAvailable = PaymentListLayout.isChoiceAvailable(),
            displayAsGrid = PaymentListLayout.current == PaymentListStyle.TILES,
            displayAsList = PaymentListLayout.current == PaymentListStyle.LIST
        )
    }
}
