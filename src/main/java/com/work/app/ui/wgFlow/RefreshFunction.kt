/*
 * A no-argument callback object that asks the view model to refresh.
 */
package com.work.app.ui.wgFlow

@Suppress("FunctionName")
class RefreshFunction(private val viewModel: WGViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.wannaRefresh()
    }
}
