package com.work.app.ui.guideThemeAndNavStyleFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ContentUiState(
    val saveButtonUiState: ButtonUIState,
    val isThemeDarkChecked: Boolean,
    val isThemeLightChecked: Boolean,
    val isThemeSystemChecked: Boolean,
    val isMenuBurgerChecked: Boolean,
    val isMenuBottomChecked: Boolean
) {
    /**
     * Hand-written, so new fields must be added here. isCancellable is not a property and always
     * prints true.
     */
    override fun toString(): String {
        val isCancellable = true
        return "ContentUiState(isCancellable=$isCancellable, saveButtonUiState=$saveButtonUiState, isThemeDarkChecked=$isThemeDarkChecked, isThemeLightChecked=$isThemeLightChecked, isThemeSystemChecked=$isThemeSystemChecked, isMenuBurgerChecked=$isMenuBurgerChecked, isMenuBottomChecked=$isMenuBottomChecked)"
    }
}
