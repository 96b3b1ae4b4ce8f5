/*
 * Hosts the test components screen in a Compose-based fragment and gives the base class its view
 * model and screen identifier. Koin resolves one TestComponentsViewModel, and the same instance
 * goes both to the base class and to the content composable.
 */
package com.work.app.ui.testComponentsScreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.Screen
import com.work.app.ui.testComponentsScreen.component.TestComponentsContent
import com.work.app.ui.testComponentsScreen.impl.TestComponentsViewModel
import com.work.app.uiCoreCompose.fragment.BaseComposeFragment
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.setToolbarModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestComponentsFragment : BaseComposeFragment() {
    @Composable
    override fun renderScreen() {
        // Passes null to setToolbarModel every time the screen renders, before the content is
        // drawn.
        setToolbarModel(null)
        TestComponentsContent(modifier = Modifier.fillMaxSize(), testComponentsViewModel)
    }

    /**
     * Exposes the same Koin-resolved instance that renderScreen uses, so the base class and the
     * content share one view model.
     */
    override val viewModel: BaseComposeViewModel get() {
        return testComponentsViewModel
    }

    private val testComponentsViewModel: TestComponentsViewModel by viewModel()
    override val screen: Screen get() {
        return Screen.TEST_COMPONENTS
    }
}
