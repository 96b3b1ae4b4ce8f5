/*
 * Phone input model that keeps the typed number, its formatted form and the matched country in an
 * InternalState. It starts from the repository's default country and shows just its code.
 * updateText keeps only the digits, adds "+", asks the repository which country fits, inserts
 * spaces and rebuilds the state. It returns true when anything the widget shows may have changed.
 * validate hands the current region and the "+"-prefixed digits to the repository's phone check.
 */
package com.work.app.uiCore.input

import com.olimp.app.R
import com.work.app.model.CountryInfo
import com.work.app.model.KoinHelper
import com.work.app.other.impl.VerificationPhoneInfoRepository

class InputModelPhoneNew(
    id: Int,
    val phoneInfoRepository: VerificationPhoneInfoRepository,
): InputModel(id, emptyList()) {

    var state: InternalState = createState(
        phoneInfoRepository.defaultCountry,
        phoneInfoRepository.hasDefaultCountry()
    )

    init {
        text = state.formatted
    }

    override fun updateText(newText: String): Boolean {

        if (newText == text) return false

        // Example: "+7 (912) 345" becomes "7912345", so withPrefix is "+7912345".
        val decline =
            Regex("\\D").replace(newText, "")

        // Empty input stays empty, so the field can be cleared without leaving a lone "+". Input
        // with no digits still yields "+".
        val withPrefix =
            if (newText.isEmpty()) ""
            else "+${decline}"

        val oldState = state
        // The repository receives the previous country along with the new number. The country it
        // returns supplies the code used for spacing and for the hint.
        val nextCountry =
            phoneInfoRepository
                .findCountry(oldState.countryInfo, withPrefix)

        val formatted =
            if (withPrefix.isEmpty()) withPrefix
            else formatInternationalPhone(
                rawInput = withPrefix,
                countryCode = nextCountry.countryCode
            )

        // The hint is the country code followed by a fixed digit mask.
        val hint =
            nextCountry.countryCode + " 000 0000000"

        val wrapperHasCountries =
            phoneInfoRepository.hasDefaultCountry()

        val newState = InternalState(
            hint,
            formatted,
            wrapperHasCountries,
            nextCountry,
            false,
            withPrefix
        )

        state = newState
        val oldText = text
        text = formatted

        // sequenceOf takes its values eagerly, so all four checks run even when an earlier one is
        // true. In the last check, the old error is read first, then also() clears it. That
        // happens only when formatted is non-empty, and a cleared error counts as a change. When
        // formatted is empty, the error is left as it was.
        return sequenceOf(
            formatted != newText,
            newText != oldText,
            newState != oldState,
            formatted != "" && error != null.also {
                error = null
            }
        ).any { it }
    }

    /**
     * The error is set to the localized "incorrect phone number" text only when the number is
     * invalid. A valid result leaves any earlier error in place; only updateText clears it.
     */
    override fun validate(): Boolean {
        val region = state.countryInfo.regionCode

        val phone = state.cleanPhoneWithPlus

        val result = phoneInfoRepository.isValidPhone(
            region,
            phone
        )

        if (!phoneInfoRepository.isValidPhone(
                state.countryInfo.regionCode,
                state.cleanPhoneWithPlus
            )
        ) {
            error = KoinHelper.actualContextProvider.context
                .getString(R.string.incorrect_phone_number)
        }

        return result
    }

    /**
     * Состояние компонента.
     *
     * @param formatted Текст для поля ввода
     */
    class InternalState(
        val hint: String,
        val formatted: String,
        val hasChoice: Boolean,
        val countryInfo: CountryInfo,
        val forcedCountry: Boolean,
        val cleanPhoneWithPlus: String
    ) {
        /**
         * Equality and hashing cover all six fields, so the state comparison in updateText catches
         * a change in any of them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InternalState) return false

            if (hint != other.hint) return false
            if (formatted != other.formatted) return false
            if (hasChoice != other.hasChoice) return false
            if (countryInfo != other.countryInfo) return false
            if (forcedCountry != other.forcedCountry) return false
            if (cleanPhoneWithPlus != other.cleanPhoneWithPlus) return false

            return true
        }

        override fun hashCode(): Int {
            var result = hint.hashCode()
            result = 31 * result + formatted.hashCode()
            result = 31 * result + hasChoice.hashCode()
            result = 31 * result + countryInfo.hashCode()
            result = 31 * result + forcedCountry.hashCode()
            result = 31 * result + cleanPhoneWithPlus.hashCode()
            return result
        }

        override fun toString(): String {
            return "InternalState(hint=$hint, formatted=$formatted, hasChoice=$hasChoice, countryInfo=$countryInfo, forcedCountry=$forcedCountry, cleanPhoneWithPlus=$cleanPhoneWithPlus)"
        }
    }

    companion object {

        /**
         * Разбивает введённый номер пробелами: после кода страны
         * и через четыре символа после него.
         */
        private fun formatInternationalPhone(
            rawInput: String,
            countryCode: String
        ): String {

            return StringBuilder(rawInput).apply {

                // Spaces go after the country code and again four positions later in the builder,
                // which already holds the first space. With a two-character code, "+7912345"
                // becomes "+7 912 345".
                val code_Index = countryCode.length

                if (rawInput.length > code_Index) {
                    insert(code_Index, ' ')
                }

                if (rawInput.length >= code_Index + 4) {
                    insert(code_Index + 4, ' ')
                }

            }.toString()
        }

        /**
         * The initial state shows only the country code, both as text and as cleanPhoneWithPlus,
         * and marks forcedCountry true. updateText always builds states with forcedCountry false,
         * so the first edit always yields a different state.
         */
        fun createState(
            countryInfo: CountryInfo,
            wrapperHasCountries: Boolean
        ) = InternalState(
            countryInfo.countryCode + " 000 0000000",
            countryInfo.countryCode,

            wrapperHasCountries,

            countryInfo,
            true,
            countryInfo.countryCode
        )

    }
}
