/*
 * Holds the details of one IP address lookup, such as location, timezone and network, as data
 * decoded by kotlinx.serialization.
 */
package com.work.ipinfoapi.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is a nullable String that defaults to null, so a key missing from the input
 * decodes to null rather than failing. The SerialName annotations map snake_case keys such as
 * country_code3 onto camelCase properties.
 */
@Serializable
data class IpInfoResponse(
    val ip: String? = null,
    val asn: String? = null,
    val city: String? = null,
    val region: String? = null,
    val offset: String? = null,
    val country: String? = null,
    val latitude: String? = null,
    val timezone: String? = null,
    val longitude: String? = null,
    @SerialName("region_code")
    val regionCode: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("country_code3")
    val countryCode3: String? = null,
    val organization: String? = null,
    @SerialName("continent_code")
    val continentCode: String? = null,
)
