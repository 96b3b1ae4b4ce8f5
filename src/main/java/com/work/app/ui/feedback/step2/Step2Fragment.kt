/*
 * Hosts the second feedback step as a Compose fragment. The isLike navigation argument is passed
 * as a Koin parameter when the view model is first created. renderScreen then blanks the toolbar
 * and draws Step2Content, which reads state from that view model and sends clicks back to it.
 */
package com.work.app.ui.feedback.step2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.feedback.step2.impl.Step2Content
import com.work.app.ui.feedback.step2.impl.Step2ViewModel
import com.work.app.ui.feedback.step2.model.Step2Constants
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.util.setToolbarModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class Step2Fragment : BaseComposeFragment() {

    /**
     * Lazy, so the arguments are read only on first access, when the view model is created (the
     * decompiled provider app.feedback.Step2ArgsProvider: case 0 reads them, case 1 hands on isLike).
     */
    private val args: Step2FragmentArgs by lazy { Step2FragmentArgs.fromBundle(requireArguments()) }

    /**
     * Koin resolves the view model with args.isLike as its parameter, so first access parses the
     * bundle; requireArguments throws if the fragment has no arguments.
     */
    override val viewModel: Step2ViewModel by viewModel(
        parameters = { parametersOf(args.isLike) },
    )

    override val screen: Screen get() = Step2Constants.feedbackScreen

    @Composable
    override fun renderScreen() {
        setToolbarModel(
            ToolbarActivityModel(
                titleTW = EmptyTextWrapper,
                rightAction = ToolbarActivityModel.RightAction.Nothing,
            )
        )
        Step2Content(
            modifier = Modifier.fillMaxSize(),
            step2Contract = viewModel,
        )
    }
}
