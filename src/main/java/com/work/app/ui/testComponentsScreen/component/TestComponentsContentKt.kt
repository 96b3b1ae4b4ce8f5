/*
 * Builds a scrollable showcase of input fields, a stateful button and two bonus blocks, all driven
 * by one TestComponentsViewModel. Each field gets its own contract from the view model, and the
 * button and bonus blocks read state flows collected with lifecycle awareness. A legacy four-cell
 * code input is included as well. It keeps its cells in local remembered state rather than in the
 * view model, so that content is lost when it leaves composition.
 */
package com.work.app.ui.testComponentsScreen.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.authorization.composables.SpecialCodeInput
import com.work.app.ui.testComponentsScreen.impl.TestComponentsViewModel
import com.work.app.uiCoreCompose.components.betting.bonuses.component.BonusesComponent
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextField
import com.work.app.uiCoreCompose.components.inputNew.kit.password.PasswordTextField
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextField
import com.work.app.uiCoreCompose.components.inputNew.transformations.searchTransformation
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Regular

// Legacy four-cell code input, shown next to the new text fields for comparison
@Composable
private fun TestSpecialCodeInput(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.End
    ) {
        Text(
            "Старая реализация инпута ввода кода",
            color = AppTheme.appColorScheme.textPrimary,
            textAlign = TextAlign.Center,
            style = title20Regular
        )
        // Holds four empty cells in a snapshot state list, so each write to a cell triggers
        // recomposition, and remember keeps the list across recompositions.
        val array = remember { mutableStateListOf("", "", "", "") }
        SpecialCodeInput(
            modifier = Modifier.fillMaxWidth(),
            code = array,
            requestFocus = true,
            enabled = true,
            onDeleteClick = { index, _ ->
                if (array[index].isEmpty()) {
                    // When the current cell is already empty, clears the nearest non-empty cell
                    // before it. For example, ["1","2","",""] with delete at index 2 becomes
                    // ["1","","",""]. If every earlier cell is empty, nothing changes.
                    for (i in index - 1 downTo 0) {
                        if (array[i] == "") continue
                        array[i] = ""
                        break
                    }
                } else array[index] = ""
            },
            onCharChange = { index, value ->
                when (value.length) {
                    // An empty value clears only the cell being edited.
                    0 -> {
                        array[index] = ""
                    }

                    // A single character replaces the edited cell as is.
                    1 -> {
                        array[index] = value
                    }

                    // A four-character value fills cells 0 to 3 in order, whichever cell was being
                    // edited. Because the list has exactly four cells, the positions always fit.
                    4 -> {
                        value.onEachIndexed { position, char ->
                            array[position] = "$char"
                        }
                    }

                    else -> {
                        // Lengths 2, 3 and above 4 keep only the last character. For example, "37"
                        // arriving at a cell stores "7".
                        array[index] = value.last().toString()
                    }
                }
            },
            errorWrapper = EmptyTextWrapper
        )
    }
}

@Composable
fun TestComponentsContent(modifier: Modifier, contract: TestComponentsViewModel) {
    // Collects the view model's content state only while the lifecycle is at least started.
    // Reading its value below makes this composable recompose when the state changes.
    val contentState = contract.contentState.collectAsStateWithLifecycle()
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PhoneTextField(
            contract = contract.phoneTextField,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActionHandler {
                // The IME action only clears this field's error. The same pattern repeats for the
                // password and simple fields below.
                contract.phoneTextField.setError(null)
            },
            modifier = Modifier.fillMaxWidth(),
            onValueChange = {}
        )
        PasswordTextField(
            textFieldContract = contract.optionalTextField,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActionHandler {
                contract.optionalTextField.setError(null)
            },
            modifier = Modifier.fillMaxWidth()
        )
        // The search transformation runs first, then maxLength caps the result at four characters.
        BaseTextField(
            textFieldContract = contract.simpleTextField,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Number
            ),
            keyboardActions = KeyboardActionHandler {
                contract.simpleTextField.setError(null)
            },
            modifier = Modifier.fillMaxWidth(),
            inputTransformation = InputTransformation.searchTransformation().maxLength(4)
        )
        CodeTextField(
            codeTextFieldContract = contract.codeTextField,
            modifier = Modifier.fillMaxWidth()
        )
        // Rendered beside CodeTextField so both code inputs can be compared on the same screen.
        TestSpecialCodeInput()
        // The button's look comes from contentState, and a click is forwarded by method reference
        // to the view model's onButtonClick.
        BaseButtonWithState(
            uiState = contentState.value.buttonUIState,
            onClick = contract::onButtonClick,
            modifier = Modifier.fillMaxWidth()
        )
        // Each bonus block collects its own state flow and uses its own contract, so the first and
        // second blocks update independently.
        BonusesComponent(
            modifier = Modifier,
            bonusesUiState = contract.firstBonusesState.collectAsStateWithLifecycle().value,
            bonusesContract = contract.bonusesContractFirst
        )
        BonusesComponent(
            modifier = Modifier,
            bonusesUiState = contract.secondBonusesState.collectAsStateWithLifecycle().value,
            bonusesContract = contract.bonusesContractSecond
        )
    }
}
