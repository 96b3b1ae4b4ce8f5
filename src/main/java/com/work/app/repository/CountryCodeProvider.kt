/*
 * Supplies a country code string that may be null.
 */
package com.work.app.repository

interface CountryCodeProvider {
    val countryCode: String?
}
