package com.work.app.ui.appearanceSettingsFlow

/**
 * UI-состояние экрана настройки внешнего вида приложения.
 */
data class AppearanceSettingsViewState(
    /** Выбрана ли тёмная тема. */
    val isThemeDarkChecked: Boolean,
    /** Выбрано ли расположение меню снизу. */
    val isMenuBottomChecked: Boolean,
    /** Выбрано ли расположение меню-бургер. */
    val isMenuBurgerChecked: Boolean,
    /** Выбрана ли светлая тема. */
    val isThemeLightChecked: Boolean,
    /** Выбрана ли системная тема. */
    val isThemeSystemChecked: Boolean,
    /** Выбран ли современный стиль отображения матчей. */
    val isMatchTypeModernChecked: Boolean,
    /** Выбран ли классический стиль отображения матчей. */
    val isMatchTypeClassicChecked: Boolean,
    /** Выбран ли компактный стиль отображения матчей. */
    val isMatchTypeCompactChecked: Boolean,
    /** Доступен ли выбор стиля списка платежей. */
    val isPaymentListChoiceAvailable: Boolean,
    /** Выбран ли стиль списка платежей "Плитки". */
    val isPaymentListTilesChecked: Boolean,
    /** Выбран ли стиль списка платежей "Строки". */
    val isPaymentListRowsChecked: Boolean,
)
