/*
 * Binds InputModelPhoneNew to a PhoneEditTextWrapper. getModel hands out the phone model instead
 * of the base model. applyModel first lets the base class copy text and error. For a phone model
 * it then updates the flag, hint, dropdown visibility, button enablement, button width and
 * EditText padding. Only the base result, a flag change and a hint change set the returned flag.
 */
package com.work.app.uiCore.input

import com.olimp.app.R
import com.work.app.other.impl.VerificationPhoneInfoRepository
import com.work.app.uiCore.widget.PhoneEditTextWrapper
import com.work.app.util.setEnabledIfChanged
import com.work.app.util.setPaddingIfChanged
import com.work.app.util.setTextIfChanged
import com.work.app.util.setVisibleOrGone

class InputUIModelPhoneNew(
    phoneInfoRepository: VerificationPhoneInfoRepository,
    private val phoneEditWrapper: PhoneEditTextWrapper,
) : InputUIModel(
    emptyList(), phoneEditWrapper, true
) {

    private val phoneModel = InputModelPhoneNew(
        id = widgetId,
        phoneInfoRepository = phoneInfoRepository,
    )

    /**
     * Both pixel widths are read once at construction. hasChoice picks between them on each apply.
     */
    private val sizeWithChoice: Int =
        phoneEditWrapper.resources.getDimensionPixelSize(
            R.dimen.phoneEditTextWrapperSelectCountryButtonSizeWithChoice
        )

    private val sizeWithoutChoice: Int =
        phoneEditWrapper.resources.getDimensionPixelSize(
            R.dimen.phoneEditTextWrapperSelectCountryButtonSizeWithoutChoice
        )

    override fun getModel(): InputModel {
        return phoneModel
    }

    /**
     * Применяем модель к виджету.
     */
    override fun applyModel(model: InputModel?): Boolean {
        var atLeastOneChange = false

        if (super.applyModel(model)) {
            atLeastOneChange = true
        }

        (model as? InputModelPhoneNew)?.apply {

            phoneEditWrapper.apply {

                if (flagEmojiTextView.setTextIfChanged(state.countryInfo.flagSymbol)) {
                    atLeastOneChange = true
                }

                editText?.let {

                    val newHint = state.hint

                    val hint = it.hint

                    if (hint != newHint) {
                        atLeastOneChange = true
                        it.hint = newHint
                    }
                }
                val hasChoicesV = state.hasChoice

                // Without a country choice, the dropdown arrow is hidden and the country button is
                // disabled.
                dropDownImageView.setVisibleOrGone(
                    hasChoicesV
                )
                selectCountryCodeButton.setEnabledIfChanged(
                    hasChoicesV
                )

                val buttonWidth =
                    if (hasChoicesV) {
                        sizeWithChoice
                    } else sizeWithoutChoice

                selectCountryCodeButton?.let { button ->
                    button.layoutParams?.let {

                        val buttonWidthOld = it.width

                        // layoutParams are reassigned only when the width actually differs, so no
                        // extra layout pass is requested otherwise.
                        if (buttonWidthOld != buttonWidth) {
                            it.width = buttonWidth
                            button.layoutParams = it
                        }
                    }
                }

                // Отступ EditText подгоняется под ширину кнопки выбора страны
                editText.setPaddingIfChanged(
                    buttonWidth
                )

            }
        }
        return atLeastOneChange
    }
}
