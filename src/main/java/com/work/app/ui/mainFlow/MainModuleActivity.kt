/*
 * Compose-hosted activity whose start destination comes from its launching intent; popup and
 * dialog hosts are resolved lazily from the activity's scope, and the UI is rebuilt when the
 * remote sport-palette flag changes.
 */
package com.work.app.ui.mainFlow

import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.uiCore.MainComposeActivity
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder

class MainModuleActivity : MainComposeActivity() {
    companion object

    /**
     * Null when the intent lacks "start_destination" or the extra is not a String.
     */
    val title: String? by lazy { intent?.getSerializableExtra("start_destination") as? String }
    override val popupWindowsHost: PopupWindowsHost by lazy { scope.get<PopupWindowsHost>() }
    override val composeDialogsHost: ComposeDialogsRoutingHost by lazy { scope.get<ComposeDialogsRoutingHost>() }

    override fun setupContent() {
        setContent {
            // Collected with lifecycle awareness, so a new flag value recomposes the content only
            // while the activity is active.
            val isSportPaletteSupported = remoteSettingsGetter.infoSettingsState
                .collectAsStateWithLifecycle().value.isSportPaletteSupported
            // Remembered so one holder instance survives recompositions.
            val uiFeaturesHolder = remember { UiFeaturesHolder() }
            Component(title, uiFeaturesHolder, null, isSportPaletteSupported)
        }
    }
}
