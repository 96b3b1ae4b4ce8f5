package app.ui.wgflow

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.ui.wgFlow.model.WGContent
import com.work.app.ui.wgFlow.model.WGViewState
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.setLightStatusBar
import com.work.app.util.setPortrait
import kotlinx.coroutines.flow.update

/**
 * Saves the WebView state to a [Bundle] and destroys the WebView.
 *
 * While the view state is [WGViewState.Success], the bundle is stored in the ViewModel
 * via [WGContent.Saved].
 *
 * When [isAnyOrientation] is set and [keepAlive] is not, the activity orientation and
 * status bar are reset first.
 */
class WebViewSaveAndDestroy(
    private val isAnyOrientation: Boolean,
    private val keepAlive: Boolean,
    private val context: Context,
    private val viewModel: WGViewModel,
) : (WebView) -> Unit {

    override fun invoke(
        webView: WebView,
    ) {
        // Orientation and status bar are reset only for an any-orientation game that is not
        // kept alive.
        if (isAnyOrientation && !keepAlive) {
            context.findActivity()?.setPortrait()
            context.findActivity()?.setLightStatusBar(false)
        }
        val bundle = Bundle()
        // State is captured before destroy(), because no WebView method may be called after
        // destroy().
        webView.saveState(bundle)
        // Only a Success state is replaced by the saved bundle; in any other state the bundle is
        // dropped.
        if (viewModel.viewStateFlowReadOnly.value is WGViewState.Success) {
            viewModel.viewStateFlow.update { WGViewState.Success(WGContent.Saved(bundle)) }
        }
        webView.destroy()
    }
}
