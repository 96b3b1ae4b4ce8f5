/*
 * Hosts the PIN creation screen as a Compose fragment. It gets CreatePinCodeViewModel lazily
 * through Koin and hands that instance to the base class. It sets a toolbar with an empty text
 * wrapper and a close action, then renders PinCodeComponent with the view model as its contract.
 * The view model's navigation commands are collected and passed back to its own navigate method,
 * but only while the screen is resumed.
 */
package com.work.app.ui.qlFlow.createPinCode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.qlFlow.component.PinCodeComponent
import com.work.app.ui.qlFlow.createPinCode.impl.CreatePinCodeViewModel
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.setToolbarModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatePinCodeFragment : BaseComposeFragment() {

    /**
     * Kept as a Lazy, so the view model is resolved on first access to pinViewModel rather than
     * when the fragment is constructed.
     */
    private val viewModelLazy: Lazy<CreatePinCodeViewModel> = viewModel()
    val pinViewModel: CreatePinCodeViewModel get() = viewModelLazy.value

    /**
     * The base class gets the same instance through this getter.
     */
    override val viewModel: BaseComposeViewModel get() = pinViewModel

    override val screen: Screen = Screen.CREATE_PIN_CODE

    @Composable
    override fun renderScreen() {
        setToolbarModel(ToolbarActivityModel(EmptyTextWrapper, leftAction = ToolbarActivityModel.LeftAction.close, rightAction = ToolbarActivityModel.RightAction.Nothing))

        val scope = rememberCoroutineScope()

        // Forward navigation commands only while the screen is resumed
        LifecycleResumeEffect(pinViewModel) {
            // The job is launched in the composition scope and cancelled on pause, so no
            // collection runs while the screen is paused.
            val job = scope.launch {
                pinViewModel.navCommands.collect {
                    pinViewModel.navigate(navCmd = it)
                }
            }
            onPauseOrDispose {
                job.cancel()
            }
        }

        PinCodeComponent(
            modifier = Modifier.fillMaxSize(),
            contract = pinViewModel
        )
    }
}
