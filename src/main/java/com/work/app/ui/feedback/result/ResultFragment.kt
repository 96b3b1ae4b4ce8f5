/*
 * Hosts the feedback result screen in a Compose fragment. It reports its screen constant, gets its
 * view model from Koin, and on each render first pushes a toolbar model and then draws
 * ResultContent over the whole area, with closing ending the host activity.
 */
package com.work.app.ui.feedback.result

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.work.app.model.Screen
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.ui.common.ToolbarActivityModel
import com.work.app.ui.feedback.result.impl.ResultContent
import com.work.app.ui.feedback.result.impl.ResultViewModel
import com.work.app.ui.feedback.result.model.ResultConstants
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.util.setToolbarModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResultFragment : BaseComposeFragment() {

    override val screen: Screen
        get() = ResultConstants.screen

    /**
     * Resolved lazily by Koin on first access; the class itself declares no state or methods.
     */
    override val viewModel: ResultViewModel by viewModel()

    @Composable
    override fun renderScreen() {
        // No title, a hidden close action and no right action, which leaves the content's Close
        // button and the back press as the ways out.
        setToolbarModel(
            ToolbarActivityModel(
                titleTW = EmptyTextWrapper,
                leftAction = ToolbarActivityModel.LeftAction.close.copy(isVisible = false),
                rightAction = ToolbarActivityModel.RightAction.Nothing
            )
        )

        ResultContent(
            modifier = Modifier.fillMaxSize(),
            // Closing finishes the host activity (the decompiled close, app.lambda.CaptureLambda case 26).
            onClose = { activity?.finish() }
        )
    }
}
