package com.work.app.model

/**
 * The countries the phone inputs and the region-code settings know: ISO 3166 region code, dial
 * code with its plus, and the number mask ('X' a digit, the dial code's digits included).
 */
val fullCountryInfoList: List<CountryInfo> = listOf(
    country("RU", "Russia", "Россия", "+7", "+X XXX XXX-XX-XX"),
    country("KZ", "Kazakhstan", "Қазақстан", "+7", "+X XXX XXX-XX-XX", listOf("6", "7")),
    country("BY", "Belarus", "Беларусь", "+375", "+XXX XX XXX-XX-XX"),
    country("UA", "Ukraine", "Україна", "+380", "+XXX XX XXX-XX-XX"),
    country("UZ", "Uzbekistan", "Oʻzbekiston", "+998", "+XXX XX XXX-XX-XX"),
    country("KG", "Kyrgyzstan", "Кыргызстан", "+996", "+XXX XXX XXX-XXX"),
    country("TJ", "Tajikistan", "Тоҷикистон", "+992", "+XXX XX XXX-XXXX"),
    country("AZ", "Azerbaijan", "Azərbaycan", "+994", "+XXX XX XXX-XX-XX"),
    country("AM", "Armenia", "Հայաստան", "+374", "+XXX XX XXX-XXX"),
    country("GE", "Georgia", "საქართველო", "+995", "+XXX XXX XXX-XXX"),
    country("MD", "Moldova", "Moldova", "+373", "+XXX XXXX-XXXX"),
    country("TR", "Turkey", "Türkiye", "+90", "+XX XXX XXX-XX-XX"),
    country("DE", "Germany", "Deutschland", "+49", "+XX XXX XXXXXXXX"),
    country("GB", "United Kingdom", null, "+44", "+XX XXXX XXXXXX"),
    country("US", "United States", null, "+1", "+X XXX XXX-XXXX"),
    country("CN", "China", "中国", "+86", "+XX XXX XXXX-XXXX"),
    country("TH", "Thailand", "ประเทศไทย", "+66", "+XX XX XXX-XXXX"),
    country("KE", "Kenya", null, "+254", "+XXX XXX XXX-XXX"),
)

/** The same countries by region code. */
val fullCountryInfoMap: Map<String, CountryInfo> = fullCountryInfoList.associateBy { it.regionCode }

/** The country a phone falls back to when neither detection nor a choice gives one. */
val mockCountryInfo: CountryInfo = fullCountryInfoList.first()

// The flag is the pair of regional-indicator symbols that spell the region code.
private fun country(
    regionCode: String,
    commonName: String,
    nativeName: String?,
    countryCode: String,
    phoneMask: String,
    cityCodes: List<String> = emptyList(),
) = CountryInfo(
    flagSymbol = regionCode.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString(""),
    commonName = commonName,
    countryCode = countryCode,
    nativeName = nativeName,
    regionCode = regionCode,
    cityCodes = cityCodes,
    phoneMask = phoneMask,
)
