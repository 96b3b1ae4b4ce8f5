/*
 * Turns a view click into one of two actions on the verification e-mail fragment's view model,
 * chosen by the action id fixed at construction.
 */
package verificationemail

import android.view.View
import com.olimp.app.R
import com.work.app.ui.verificationFlow.email.Type
import com.work.app.ui.verificationFlow.email.VerificationEmailFragment

class EmailVerificationClickHandler(
    val fragment: VerificationEmailFragment,
    val actionId: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        // 0 shows the e-mail input, any other id continues the flow
        when (actionId) {
            0 -> unknownEmailClicked()
            else -> continueClicked()
        }
    }

    private fun continueClicked() = fragment.viewModel.onContinueClicked()

    /**
     * The visibility flag is set and posted first, and only then is focus on email_edit_text
     * requested through the delayed call.
     */
    private fun unknownEmailClicked() {
        fragment.viewModel.apply {
            emailViewState.setVisibility(Type.EMAIL_VISIBLE, true)
            postState()
            makeFocusDelayed(R.id.email_edit_text)
        }
    }
}
