/*
 * Applies changes from the phone verification screen to VerificationPhoneViewModel, selecting one
 * branch by kind. The country branch finds the phone input among the view state's input models,
 * rebuilds its state from the repository, reformats its text, then posts the state and requests
 * focus. The timer branch copies the remaining seconds into the state and posts it.
 */
package app.callbacks3

import com.olimp.app.R
import com.work.app.model.CountryInfo
import com.work.app.model.TimerDiff
import com.work.app.ui.verificationFlow.phone.VerificationPhoneViewModel
import com.work.app.uiCore.input.InputModelPhoneNew
import com.work.app.util.containsIgnoreCase

// Kind 0 applies a selected country to the phone input; other kinds update the resend timer.
class VerificationPhoneUpdateHandler(val instance: VerificationPhoneViewModel, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val countryRegionCode = (p1 as CountryInfo).regionCode
            // The phone input is found by its view id; if none matches, or it is not an
            // InputModelPhoneNew, nothing changes.
            val element = instance.viewState.inputModels.firstOrNull { it -> it.inputId == R.id.phone_edit_text }
            val model = element as? InputModelPhoneNew
            if (model != null) {
                // A case-insensitive containment check skips the update, e.g. a current code "RU"
                // with a selected "ru" leaves the input untouched.
                if (!model.state.countryInfo.regionCode.containsIgnoreCase(countryRegionCode)) {
                    model.let { inputModelPhoneNew ->
                        val findCountryInfo =
                            inputModelPhoneNew.phoneInfoRepository.findCountryInfo(
                                countryRegionCode
                            )
                        // The new state comes from the repository's lookup of the selected code
                        // together with its hasDefaultCountry flag.
                        inputModelPhoneNew.state =
                            InputModelPhoneNew.createState(
                                findCountryInfo,
                                inputModelPhoneNew.phoneInfoRepository.hasDefaultCountry()
                            )
                        // The text is replaced by the new state's formatted value before postState
                        // publishes it.
                        inputModelPhoneNew.text = inputModelPhoneNew.state.formatted
                        instance.postState()
                        instance.makeFocusDelayed(inputModelPhoneNew.inputId)
                    }
                }
            }
            Unit
        }

        else -> {
            // A value that is not a TimerDiff throws ClassCastException before any state changes.
            instance.stateImpl.resendSeconds = (p1 as TimerDiff).diffSec
            instance.postState()
            Unit
        }
    }
}
