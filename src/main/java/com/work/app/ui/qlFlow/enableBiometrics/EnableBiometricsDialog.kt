/*
 * Shows the enable-biometrics bottom sheet and drives it from an EnableBiometricsDialogContract.
 * Each biometricEvents value opens a system biometric prompt, and its outcome goes back to the
 * contract. Each closeEvents value hides the sheet and reaches onDismissed. Whether the sheet can
 * be swiped, dragged or tapped away follows contentState.isCancellable.
 */
package com.work.app.ui.qlFlow.enableBiometrics

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.LocalActivity
import androidx.biometric.BiometricPrompt
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.ui.qlFlow.enableBiometrics.component.EnableBiometricsDialogComponent
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.util.isBiometricAvailable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnableBiometricsDialog(
    contract: EnableBiometricsDialogContract,
    onDismissed: (OnClosedWith) -> Unit,
) {
    // Read through the State delegate, so the confirmValueChange lambda below sees the current
    // isCancellable each time it runs, not the value from first composition.
    val contentState by contract.contentState.collectAsStateWithLifecycle()
    // A move to Hidden is refused unless the content is cancellable, so a
    // non-cancellable sheet can't be swiped down; other target values are always accepted.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue ->
            sheetValue != SheetValue.Hidden ||
                    contentState.isCancellable
        }
    )

    // Null when the hosting activity is not a FragmentActivity, which BiometricPrompt needs;
    // biometric events are then dropped.
    val context = LocalActivity.current as? FragmentActivity
    val title = stringResource(R.string.registration_of_biometrics)
    val cancelButtonText = stringResource(R.string.cancel)

    // Restarts the collection when the contract, the activity or either string changes, so later
    // prompts use the current text.
    LaunchedEffect(contract, context, title + cancelButtonText) {
        contract.biometricEvents.collect {
            if (context != null && context.isBiometricAvailable()) {
                // A new prompt is built for every event, and its callbacks run on the main thread
                // through the main executor.
                val biometricPrompt = BiometricPrompt(
                    context, ContextCompat.getMainExecutor(context),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence,
                        ) {
                            // Any other error, such as a lockout, is forwarded to the contract
                            // with the system's message.
                            when (errorCode) {
                                // The user dismissed the prompt, nothing to report
                                BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {}
                                else -> contract.biometricFailure(errString.toString())
                            }
                        }

                        override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult,
                        ) {
                            contract.biometricSuccess()
                        }
                    })

                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title)
                    .setNegativeButtonText(cancelButtonText)
                    .build()

                biometricPrompt.authenticate(promptInfo)
            }
        }
    }

    val coroutineScope = rememberCoroutineScope()
    // The constant key means this collector restarts only when the contract changes.
    LaunchedEffect(contract, "onCloseEventFlow") {
        contract.closeEvents.collect {
            // The close value from the contract is passed to onDismissed through hideNow's
            // callback rather than directly.
            modalBottomSheetState.hideNow({
                onDismissed(it)
            }, coroutineScope)
        }
    }

    // Outside taps and the drag handle are enabled only while the content is cancellable, matching
    // the Hidden veto in the sheet state.
    BaseModalBottomSheet(
        modifier = Modifier.semantics { disabled() },
        state = modalBottomSheetState,
        scope = coroutineScope,
        onDismissed = remember(onDismissed) {
            {
                // Closes started by the sheet itself report OnClosedWith.nothing, and remember
                // keyed on onDismissed keeps this lambda stable across recompositions.
                onDismissed(OnClosedWith.nothing)
            }
        },
        properties = ModalBottomSheetProperties(
            shouldDismissOnClickOutside = contentState.isCancellable
        ),
        dragHandle = if (contentState.isCancellable) { { BottomSheetDefaults.DragHandle() } } else null,
    ) {
        EnableBiometricsDialogComponent(contract = contract)
    }
}
