/*
 * Shows a full-height modal bottom sheet that asks for a password and is driven by an
 * AccessDialogContract. AccessDialog owns the sheet state and one coroutine scope, and collects
 * the contract's closed stream. For each emitted value it hands hideNow a callback that reports
 * that value through onDismissed; a dismissal raised by the sheet itself reports
 * OnClosedWith.nothing instead. AccessDialogContent stacks the header, a password field whose
 * state lives in contract.textFieldContract, and a Next button. Title flips the header upside down
 * and back for as long as it stays in composition.
 */
package com.work.app.ui.secret.nested.accessDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.password.PasswordTextField
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.sheetCornerRadius
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun AccessDialog(
    contract: AccessDialogContract,
    onDismissed: (OnClosedWith)->Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop in between.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The same composition-bound scope goes to both BaseModalBottomSheet and hideNow, and it is
    // cancelled when AccessDialog leaves composition.
    val scope = rememberCoroutineScope()
    // Keyed on contract, so recomposition with the same instance keeps a single collector, while a
    // new contract cancels the old collection and subscribes to the new one.
    LaunchedEffect(contract) {
        contract.observeClosed().collect { closedWith ->
            state.hideNow({ onDismissed(closedWith) }, scope)
        }
    }
    // This callback covers only dismissals that start in the sheet, which carry no result and are
    // reported as OnClosedWith.nothing.
    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        modifier = Modifier.semantics {
            // Exposes the testTag values below, "input:password" and "button:next", as resource
            // ids so UI tests outside Compose can locate them.
            testTagsAsResourceId = true
        },
        state = state,
        scope = scope,
        content = {
            AccessDialogContent(
                contract = contract
            )
        }
    )
}

@Composable
fun AccessDialogContent(
    modifier: Modifier = Modifier,
    contract:AccessDialogContract
) {
    ClearFocusWhenKeyboardHidden()
    Column(
        modifier = modifier
            .background(
                color = AppColorSchemeModel.cardColors().containerColor,
                shape = RoundedCornerShape(sheetCornerRadius, sheetCornerRadius)
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(contract)

        PasswordTextField(
            textFieldContract = contract.textFieldContract,
            colors = defaultColors(
                true,
                containerColor = AppTheme.appColorScheme.inputBaseColor
            ),
            modifier = Modifier
                .testTag("input:password")
                .padding(
                    start = defaultPadding,
                    end = defaultPadding,
                    top = defaultPadding
                )
                .fillMaxWidth(),
            placeholder = R.string.password.toTextWrapper(),
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
        )
        val buttonText = stringResource(R.string.next)
        // Remembering the bound reference keyed on contract keeps one onClick instance across
        // recompositions; a new contract yields a new reference.
        val onDone = remember(contract) { contract::dismiss }

        BaseButtonWithText(
            text = buttonText,
            onClick = onDone,
            modifier = Modifier
                .testTag("button:next")
                .padding(
                    start = defaultPadding,
                    end = defaultPadding,
                    top = defaultPadding,
                    bottom = bottomPadding
                )
                .fillMaxWidth()
        )

    }
}

@Composable
fun Title(contract:AccessDialogContract) {
    // Получаем CoroutineScope, привязанный к Composition.
    val scope = rememberCoroutineScope()

    // Создаем состояние для угла поворота.
    // Это изменяемое значение, которое вызовет перекомпоновку при изменении.
    val rotationDegrees = remember { mutableFloatStateOf(0f) }

    // Keyed on Unit, so the loop starts once each time Title enters composition and is not
    // restarted by the recompositions that each flip causes.
    DisposableEffect(Unit) {
        // Запускаем корутину.
        val job = scope.launch {
            // Ошибки и отмена перехватываются, корутина просто завершается.
            runCatching {
                // Первая небольшая задержка.
                delay(1000L)
                var iteration = 0
                while (true) {
                    // Odd iterations give 180 and even ones give 0: after the first second the
                    // header turns upside down, then it alternates every 1.5 s (180 at 1 s, 0 at
                    // 2.5 s, 180 at 4 s).
                    iteration++
                    rotationDegrees.floatValue = if (iteration % 2 == 0) 0f else 180.0f

                    // Пауза между поворотами. 1.5 секунды в состоянии покоя.
                    delay(1500L)
                }
            }
        }

        // onDispose будет вызван, когда компонент будет удален с экрана.
        // Это гарантирует, что наш цикл бесконечной анимации прекратится
        // и не будет потреблять ресурсы в фоне.
        onDispose {
            job.cancel()
        }
    }

    // Reading floatValue here subscribes Title to the state, so each flip recomposes it; the angle
    // jumps between the two values with no animation in between.
    val dynamicModifier = Modifier.rotate(
        degrees = rotationDegrees.floatValue,
    )

    // The close button calls the same contract.dismiss as the Next button, so both paths end the
    // dialog the same way.
    DialogHeader(
        title = "👀",
        modifier = dynamicModifier,
        showCloseButton = true,
        onClose = { contract.dismiss() }
    )
}
