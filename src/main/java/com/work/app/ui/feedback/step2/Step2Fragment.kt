package com.work.app.ui.feedback.step2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.zendanix.Step2ArgsProvider
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.feedback.step2.impl.Step2Content
import com.work.app.ui.feedback.step2.impl.Step2ViewModel
import com.work.app.ui.feedback.step2.model.Step2Constants
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.setToolbarModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class Step2Fragment : BaseComposeFragment() {

    /**
     * Lazy, so the provider is built only on first access, when the view model is created.
     */
    private val paramsProvider: Step2ArgsProvider by lazy { getOrCreate() }

    /**
     * Koin hands the provided parameters to the view model's constructor when it is created.
     */
    private val viewModel: Step2ViewModel by viewModel(
        parameters = { paramsProvider.provide() },
    )

    override fun getViewModel(): BaseComposeViewModel = viewModel

    override fun getScreen(): Screen = Step2Constants.screen

    @Composable
    override fun renderScreen() {
        // Runs on every composition and sets a toolbar with no title and no right action.
        setToolbarModel(
            ToolbarActivityModel(
                title = EmptyTextWrapper,
                action = ToolbarActivityModel.RightAction.Nothing,
            )
        )
        // The view model itself serves as the contract behind the content's callbacks.
        Step2Content(
            modifier = Modifier.fillMaxSize(),
            step2Contract = viewModel,
        )
    }
}
