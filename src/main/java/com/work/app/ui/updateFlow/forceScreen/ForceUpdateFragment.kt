/*
 * Hosts the force update screen. It reads its navigation arguments lazily, lets Koin build the
 * view model from them, and renders the Compose content with that view model as its contract and
 * no toolbar model.
 */
package com.work.app.ui.updateFlow.forceScreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.model.Screen
import com.work.app.ui.updateFlow.forceScreen.component.ForceUpdateContent
import com.work.app.ui.updateFlow.forceScreen.impl.ForceUpdateViewModel
import com.work.app.ui.updateFlow.forceScreen.model.ForceUpdateConstants
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.util.setToolbarModel

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ForceUpdateFragment : BaseComposeFragment() {

    /**
     * Read on first use; requireArguments throws if the fragment was given no arguments.
     */
    internal val args by lazy { ForceUpdateFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Koin builds the view model from this fragment's arguments: the update source and its description.
     */
    override val viewModel: ForceUpdateViewModel by viewModel(
        parameters = { parametersOf(args.updateBy, args.descriptionText) }
    )

    @Composable
    override fun renderScreen() {
        // Runs on every composition, setting the toolbar model to null before the content is
        // drawn.
        setToolbarModel(null)
        ForceUpdateContent(
            modifier = Modifier.fillMaxSize(),
            contract = viewModel
        )
    }

    override val screen: Screen
        get() = ForceUpdateConstants.forceUpdateScreen
}
