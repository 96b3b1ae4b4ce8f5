/*
 * Hosts the first feedback step as a Compose fragment that reports Step1Constants.screen and takes
 * Step1ViewModel from Koin. Each render first sets an untitled toolbar with no right action, then
 * draws Step1Content full size with the view model passed in as its contract.
 */
package com.work.app.ui.feedback.step1

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.feedback.step1.impl.Step1Content
import com.work.app.ui.feedback.step1.impl.Step1ViewModel
import com.work.app.ui.feedback.step1.model.Step1Constants
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.util.setToolbarModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class Step1Fragment : BaseComposeFragment() {
    override val screen = Step1Constants.screen
    /**
     * Koin resolves the view model lazily on first access, so Step1ViewModel must be registered in
     * a Koin module.
     */
    override val viewModel by viewModel<Step1ViewModel>()

    @Composable
    override fun renderScreen() {
        setToolbarModel(
            ToolbarActivityModel(
                titleTW = EmptyTextWrapper,
                rightAction = ToolbarActivityModel.RightAction.Nothing
            )
        )

        Step1Content(
            modifier = Modifier.fillMaxSize(),
            step1Contract = viewModel
        )
    }
}
