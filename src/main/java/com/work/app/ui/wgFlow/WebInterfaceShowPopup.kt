/*
 * A no-argument callback that asks the view model to show its popup.
 */
package com.work.app.ui.wgFlow

class WebInterfaceShowPopup(
    private val viewModel: WGViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.showPopup()
    }
}
