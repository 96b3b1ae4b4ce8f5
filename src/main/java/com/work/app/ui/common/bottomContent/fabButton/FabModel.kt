/*
 * Base for the button's content: each subclass draws itself when FabButton calls renderContent
 * inside its 96dp box.
 */
package com.work.app.ui.common.bottomContent.fabButton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel

abstract class FabModel() {
    @Composable
    abstract fun renderContent(
        isEnabled: Boolean,
        isVisible: Boolean,
        modifier: Modifier,
        viewModel: FabViewModel,
    )
}
