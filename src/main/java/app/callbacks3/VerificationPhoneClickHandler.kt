/*
 * Reacts to actions on the phone verification screen, selecting one branch by the kind fixed at
 * construction. Click kinds work through the fragment's phoneViewModel: they navigate, change
 * field visibility, or validate and post a new type. The remaining branch receives a verification
 * type and registers a captcha callback that carries the fragment and that type, or shows an error
 * dialog when no captcha service can be created.
 */
package app.callbacks3

import com.olimp.app.R
import com.work.app.model.navCmd.SmsProblemsDialogCmd
import com.work.app.ui.common.CaptchaServiceProvider
import com.work.app.ui.verificationFlow.phone.Type
import com.work.app.ui.verificationFlow.phone.VerificationPhoneCaptchaCallback
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.ui.verificationFlow.phone.VerificationPhoneFragment

// Kinds 0 to 3 handle view clicks; other kinds react to a new verification type.
class VerificationPhoneClickHandler(
    val instance: VerificationPhoneFragment,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Kind 0 only issues a navigation command; it changes no state.
            0 -> instance.phoneViewModel.navigate(navCmd = SmsProblemsDialogCmd())
            1 -> instance.phoneViewModel.wannaContinue()
            2 -> {
                val model = instance.phoneViewModel
                // The visibility change is written to stateImpl and is published only by postState
                // on the next line; the focus request on the phone field comes after it.
                model.stateImpl.setVisibleType(Type.PHONE_VISIBLE, true)
                model.postState()
                model.makeFocusDelayed(R.id.phone_edit_text)
            }
            3 -> {
                val model = instance.phoneViewModel
                // The SMS code field is excluded from validation; when the check returns false, no
                // type is posted.
                if (model.validateExceptOrFocus(listOf(R.id.sms_code_edit_text))) {
                    model.typeEvent.postValue(Type.PHONE_AND_CODE_VISIBLE)
                }
            }
            else -> {
                // A null value does nothing, and a value of any other type throws
                // ClassCastException.
                val type = p1 as Type?
                if (type != null) {
                    // Without a context, neither the captcha service nor the error dialog is
                    // reached.
                    val context = instance.context
                    if (context != null) {
                        val captchaService =
                            CaptchaServiceProvider.createCaptchaService(
                                context
                            )
                        if (captchaService != null) {
                            captchaService.register(VerificationPhoneCaptchaCallback(instance, type))
                        } else {
                            BaseComposeViewModel.showErrorDialog(
                                { subtitle = R.string.err_no_any_captcha_services.toTextWrapper() }
                            )
                        }
                    }
                }
            }
        }
        // Every kind returns Unit, so the result carries no information.
        return Unit
    }
}
