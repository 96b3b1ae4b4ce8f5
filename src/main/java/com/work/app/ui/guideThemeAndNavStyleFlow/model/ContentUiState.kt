/*
 * Holds what the guide dialog renders: the save button and one checked flag per theme and per
 * navigation style. At most one theme flag and at most one style flag can be true for a given pair
 * of values.
 */
package com.work.app.ui.guideThemeAndNavStyleFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val isCancellable: Boolean = true,
    val saveButtonUiState: ButtonUIState,
    val isThemeDarkChecked: Boolean,
    val isThemeLightChecked: Boolean,
    val isThemeSystemChecked: Boolean,
    val isMenuBurgerChecked: Boolean,
    val isMenuBottomChecked: Boolean
) {
    /**
     * Hand-written, so new fields must be added here.
     */
    override fun toString(): String {
        return "ContentUiState(isCancellable=$isCancellable, saveButtonUiState=$saveButtonUiState, isThemeDarkChecked=$isThemeDarkChecked, isThemeLightChecked=$isThemeLightChecked, isThemeSystemChecked=$isThemeSystemChecked, isMenuBurgerChecked=$isMenuBurgerChecked, isMenuBottomChecked=$isMenuBottomChecked)"
    }
}
