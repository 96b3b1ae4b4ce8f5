package com.work.app.model

/**
 * The phone as shown to the user: its digits laid into the country's mask (see PhoneModel).
 */
fun formatPhone(countryInfo: CountryInfo, digitsPhone: String): String =
    PhoneModel(digitsPhone, countryInfo).formatted
