/*
 * Provides an empty Compose screen with no Screen value, backed by the default compose view model.
 */
package com.work.app.ui.monoColoredFlow

import androidx.compose.runtime.Composable
import com.work.app.model.Screen
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.uiCoreCompose.viewModel.DefaultComposeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MonoColoredInitFragment : BaseComposeFragment() {

    override val viewModel: BaseComposeViewModel by viewModel<DefaultComposeViewModel>()

    /**
     * Draws nothing; the fragment has no visible content.
     */
    @Composable
    override fun renderScreen() {
    }

    override val screen: Screen? = null

}
