package com.work.app.repository.impl

import android.app.Application
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.work.app.model.CountryInfo
import com.work.app.model.mockCountryInfo
import com.work.app.repository.IpInfoRepository
import com.work.app.repository.PhoneInfoRepository
import com.work.app.util.addPlusPrefix
import com.work.app.util.containsIgnoreCase
import com.work.app.util.getNetworkCountryCode
import java.util.Locale

abstract class AbstractPhoneInfoRepositoryImpl(
    protected val phoneUtil: PhoneNumberUtil,
    protected val application: Application,
    private val ipInfoRepository: IpInfoRepository,
) : PhoneInfoRepository {

    /**
     * Находит [CountryInfo] по номеру телефона.
     * Если номер не удаётся распознать (ошибка парсинга, некорректный формат, ошибка NPE) —
     * возвращается [fallback] ([defaultCountry], если он null).
     *
     * @param fallback — страна, которая будет возвращена при любой ошибке.
     *   Если null — [defaultCountry].
     */
    override fun findCountry(
        fallback: CountryInfo?,
        cleanPhone: String
    ): CountryInfo =
        runCatching {
            // A null region means the number must carry its own country code, hence the plus
            // prefix. The !! turns an unknown region into an exception, so runCatching routes it
            // to fallback.
            phoneUtil.parse(cleanPhone.addPlusPrefix(), null)
                .let(phoneUtil::getRegionCodeForNumber)!!
                .let(::findCountryInfo)
        }
            .getOrElse { fallback ?: defaultCountry }

    /**
     * The match uses containsIgnoreCase, unlike the exact comparison in defaultCountry, and the
     * first matching entry wins. A region parsed from a number but absent from countries yields
     * defaultCountry, not the caller's fallback.
     */
    fun findCountryInfo(regionCode: String): CountryInfo =
        countries.firstOrNull { it.regionCode.containsIgnoreCase(regionCode) }
            ?: defaultCountry

    /**
     * Определяет страну по умолчанию по коду страны из:
     * 1. IP-информации (приоритет #1)
     * 2. кода страны сети (приоритет #2)
     * 3. Локали устройства (приоритет #3)
     * Если страна с таким кодом не найдена — первая страна из [countries].
     *
     * @return [CountryInfo] страны по умолчанию, либо первая из списка, либо мок-значение
     */
    override val defaultCountry: CountryInfo
        get() {
            // Recomputed on each read. A blank source counts as missing and passes to the next
            // one. If all three are missing, countryCode is null, nothing matches, and the first
            // country is used.
            val countryCode = ipInfoRepository.ipInfo
                ?.countryCode
                ?.takeIf { it.isNotBlank() }
                ?: application.getNetworkCountryCode()
                    ?.takeIf { it.isNotBlank() }
                ?: Locale.getDefault()
                    .country
                    .takeIf { it.isNotBlank() }
            return countries.firstOrNull { it.regionCode.equals(countryCode, ignoreCase = true) }
                ?: countries
                    .firstOrNull()
                ?: mockCountryInfo
        }

    /** Доступно ли больше одной страны в [countries]. */
    override fun hasDefaultCountry(): Boolean = countries.size > 1

    /**
     * Валидирует номер телефона для указанного региона.
     * Проверяет формат и принадлежность к валидным номерам в этом регионе.
     *
     * @param regionCode код страны (ISO 3166-1 alpha-2, например "RU", "US").
     * @param cleanPhone номер телефона.
     * @return true если номер валиден для указанного региона.
     */
    @Deprecated("Использовать CountryCodeUtil.phoneHelperHasNumberForRegion для строгой валидации")
    override fun isValidPhone(regionCode: String, cleanPhone: String): Boolean {
        val phoneNumber = try {
            phoneUtil.parse(cleanPhone.addPlusPrefix(), regionCode)
        } catch (_: NumberParseException) {
            // A number that cannot be parsed counts as invalid rather than as an error.
            return false
        }
        return phoneUtil.isValidNumberForRegion(phoneNumber, regionCode)
    }

}
