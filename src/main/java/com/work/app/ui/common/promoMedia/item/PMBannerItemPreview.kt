/*
 * Renders a sample banner item for previews, wrapping it in a Koin application only when no global
 * Koin context exists, so the item's dependencies resolve either way.
 */
package com.work.app.ui.common.promoMedia.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.work.app.uiCoreCompose.preview.PreviewObjects
import org.koin.compose.KoinApplication
import org.koin.core.context.GlobalContext

@Composable
internal fun PMBannerItemPreview() {
    // remember keeps one sample item across recompositions.
    val item = remember { PMBannerPreviewItem() }
    // getOrNull gives null when Koin was never started; isInitKoin is then true, meaning Koin must
    // be started here.
    val isInitKoin = GlobalContext.getOrNull() == null
    if (!isInitKoin) {
        item.Content(
            modifier = Modifier,
            callback = null,
            position = PreviewObjects.itemPosition,
        )
    } else {
        // No global Koin instance yet, so start one for the preview
        val context = LocalContext.current
        // Keyed on context, so the setup is rebuilt only when the context changes.
        val application = remember(context) { KoinAppSetup(context) }
        KoinApplication(application = application) {
            item.Content(
                modifier = Modifier,
                callback = null,
                position = PreviewObjects.itemPosition,
            )
        }
    }
}
