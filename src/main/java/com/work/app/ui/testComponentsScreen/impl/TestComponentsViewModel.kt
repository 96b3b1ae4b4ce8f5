/*
 * Drives a screen that shows two bonus lists and four text fields. Each of two boolean flows is
 * flipped by its BonusesContract's onRetry and mapped into a BonusesUiState that pairs one of the
 * mapper's precomputed lists with an expanded flag. Bonus clicks open a BonusInfoCDR dialog: the
 * first contract routes it through ComposeDialogRoutingBridge, the second through showAlertDialog.
 * The text fields are grouped in TextFieldsViewModels so that onButtonClick can validate them
 * together.
 */
package com.work.app.ui.testComponentsScreen.impl

import androidx.lifecycle.viewModelScope
import com.olimp.app.R
import com.work.api.model.Bonus
import com.work.app.model.Screen
import com.work.app.model.fullCountryInfoList
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.bonusInfoDialogFlow.model.BonusInfoCDR
import com.work.app.ui.testComponentsScreen.TestComponentsContentMapper
import com.work.app.ui.testComponentsScreen.TestComponentsContract
import com.work.app.ui.testComponentsScreen.model.ContentUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.button.fromResId
import com.work.app.uiCoreCompose.components.inputNew.TextFieldUnit
import com.work.app.uiCoreCompose.components.inputNew.TextFieldsViewModels
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldContractImpl
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.mapStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TestComponentsViewModel(
    private val contentMapper: TestComponentsContentMapper,
) : BaseComposeViewModel(), TestComponentsContract {

    /**
     * Both toggles start true, so each bonus list first emits with isExpanded true.
     */
    private val firstToggleState = MutableStateFlow(true)
    private val secondToggleState = MutableStateFlow(true)

    internal val bonusesContractFirst = object : BonusesContract {
        override fun onRetry() {
            // Flipping the flag makes firstBonusesState emit again through mapStateFlow.
            firstToggleState.update { !it }
        }

        // Inside the object this resolves to the contract's own onBonusClick, so an info click and
        // a bonus click open the same dialog.
        override fun onBonusInfoClick(bonus: Bonus) {
            onBonusClick(bonus)
        }

        override fun onBonusClick(bonus: Bonus) {
            val cdr = BonusInfoCDR(
                bonus = bonus,
                screen = Screen.SCREENS,
            )
            // Shows the dialog on the most recent dialog host rather than through this view model.
            ComposeDialogRoutingBridge.showDialogOnLastHost(cdr)
        }
    }

    internal val bonusesContractSecond = object : BonusesContract {
        override fun onRetry() {
            secondToggleState.update { !it }
        }

        override fun onBonusInfoClick(bonus: Bonus) {
            onBonusClick(bonus)
        }

        override fun onBonusClick(bonus: Bonus) {
            // Builds the same BonusInfoCDR as the first contract, but passes it lazily through a
            // lambda to showAlertDialog.
            showAlertDialog { BonusInfoCDR(bonus, Screen.SCREENS) }
        }
    }

    /**
     * Nothing here updates this flow, so the button keeps the continue_2 label.
     */
    internal val contentState: StateFlow<ContentUiState> =
        MutableStateFlow(
            ContentUiState(
                buttonUIState = fromResId(R.string.continue_2)
            )
        )

    /**
     * Every emission reuses the same secondaryItems instance (the available bonuses); only
     * isExpanded changes.
     */
    internal val firstBonusesState: StateFlow<BonusesUiState> = mapStateFlow(firstToggleState) { isExpanded ->
        BonusesUiState(
            list = contentMapper.secondaryItems as List<FlexibleComposeItem>,
            isExpanded = isExpanded,
        )
    }

    /**
     * Pairs the unavailable bonuses with the second toggle.
     */
    internal val secondBonusesState: StateFlow<BonusesUiState> = mapStateFlow(secondToggleState) { isExpanded ->
        BonusesUiState(
            list = contentMapper.items as List<FlexibleComposeItem>,
            isExpanded = isExpanded,
        )
    }

    /**
     * The simple and optional fields share the same empty-input check and differ only in the first
     * argument, "123" versus null.
     */
    internal val simpleTextField = TextFieldContractImpl("123", viewModelScope, { str: String -> if (str.isEmpty()) "Text is empty".toTextWrapper() else null })
    internal val codeTextField = CodeTextFieldContractImpl(viewModelScope, { str: String -> if (str.isEmpty()) "Text is empty".toTextWrapper() else null })
    /**
     * The validator lambda always returns null, so it never supplies an error; first() throws if
     * fullCountryInfoList is empty.
     */
    internal val phoneTextField = PhoneTextFieldContractImpl(
        viewModelScope,
        { null },
        fullCountryInfoList.first(),
        fullCountryInfoList,
        fullCountryInfoList
    )
    internal val optionalTextField = TextFieldContractImpl(null, viewModelScope, { str: String -> if (str.isEmpty()) "Text is empty".toTextWrapper() else null })

    private val textFieldsViewModels = TextFieldsViewModels(listOf(phoneTextField, optionalTextField, simpleTextField, codeTextField))

    /**
     * Subtracting the empty exclude set removes nothing, so every unit is checked in the order
     * textFieldUnits gives.
     */
    override fun onButtonClick() {
        val exclude = emptyList<TextFieldUnit>()
        var isValid = true
        var errorShown = false
        // Only the first invalid field is asked to show its error
        for (unit in textFieldsViewModels.textFieldUnits - exclude.toSet()) {
            // Every unit is evaluated with no early exit. accepts gets true until one unit fails
            // and false afterwards. For example, if the second and third units are invalid, the
            // second receives true and the third receives false.
            val unitValid = unit.accepts(!errorShown)
            if (!unitValid && isValid) {
                isValid = false
            }
            if (!unitValid && !errorShown) {
                errorShown = true
            }
        }
    }
}
