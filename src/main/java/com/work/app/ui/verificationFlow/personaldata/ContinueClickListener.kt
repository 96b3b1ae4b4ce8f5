/*
 * Handles a click by calling wannaContinue on the fragment's viewModelLazy, whatever view was
 * clicked.
 */
package com.work.app.ui.verificationFlow.personaldata

import android.view.View

class ContinueClickListener(
    private val fragment: VerificationPersonalDataFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = fragment.viewModelLazy

        viewModel.wannaContinue()
    }
}
