/*
 * Describes a dialog route that can be serialized and has a string id, and that draws its own
 * composable content using the navigation, link and deep-link helpers passed in.
 */
package com.work.app.uiCoreCompose.routing.composeDialog.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import java.io.Serializable

interface ComposeDialogRoute : Serializable {

    val id : String

    @Composable
    fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer
    )
}
