package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class PhoneModel(
    val anyValue: String,
    val countryInfo: CountryInfo,
) : java.io.Serializable {
    // достаем необходимые свойства из доменной модели CountryInfo
    val mask: String = countryInfo.phoneMask
    val uiPhoneMask: String = countryInfo.uiPhoneMask
    val length: Int = countryInfo.phoneUILength
    // очищаем anyValue от всех лишних не нужных нам символов
    val cleanPhone: String = if (anyValue.isEmpty()) "" else anyValue.replace("\\D".toRegex(), "")
    // заполнен или нет телефон
    val isEmpty: Boolean = cleanPhone.isEmpty()
    // очищенный телефон дополненный плюсом в начале, если телефон не пустой
    val cleanPhoneWithPlus: String = if (cleanPhone.isNotEmpty()) "+$cleanPhone" else ""
    // отформатированный по маске телефон
    val formatted: String = formatPhoneByMask(cleanPhone, countryInfo.phoneMask, 'X')

    /**
     * Digits fill the X slots in order, and digits beyond the last slot are dropped; e.g. mask "+X
     * (XXX)" with "7123" gives "+7 (123".
     */
    private fun formatPhoneByMask(cleanPhone: String, mask: String, symbol: Char):String {
        val result = StringBuilder()
        var phoneIndex = 0
        for (i in mask.indices) {
            // Stops before the next literal, so no mask characters trail the last digit.
            if (phoneIndex >= cleanPhone.length) {
                break // выходим из цикла, если дошли до конца телефона
            }
            val maskChar = mask[i]
            if (maskChar == symbol) {
                result.append(cleanPhone[phoneIndex])
                phoneIndex++
            } else {
                result.append(maskChar)
            }
        }

        return result.toString()
    }
}
