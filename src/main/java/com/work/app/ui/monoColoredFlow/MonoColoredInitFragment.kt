package com.work.app.ui.monoColoredFlow

import androidx.compose.runtime.Composable
import com.work.app.model.Screen
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.uiCoreCompose.viewModel.DefaultComposeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Renders no content and reports no screen.
 */
class MonoColoredInitFragment : BaseComposeFragment() {

    private val viewModel by viewModel<DefaultComposeViewModel>()

    @Composable
    override fun RenderScreen() {
    }

    override fun getViewModel(): BaseComposeViewModel = viewModel

    override fun getScreen(): Screen? = null

}
