/*
 * Holds the signing value, RSA keys, API secrets and AES-256 keys read from snake_case JSON
 * fields, and implements java.io.Serializable so it can also go through Java serialization.
 */
package com.work.app.remote.model

import com.work.app.model.ApiSign
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoded, a missing config or v4 checker AES key becomes an empty string and missing
 * additional settings become AdditionalSecuritySettings.default; other fields have no default and
 * must be present.
 */
@Serializable
data class SecuritySettings(
    @SerialName("api_sign")
    val apiSign: ApiSign,
    @SerialName("admin_rsa_key")
    val adminRSAKey: String?,
    @SerialName("admin_api_secret")
    val adminApiSecret: String,
    @SerialName("api_rsa_public_key")
    val apiRsaPublicKey: String?,
    @SerialName("config_api_secret")
    val configApiSecret: String,
    @SerialName("config_aes_256_key")
    val configAES256Key: String = "",
    @SerialName("js_checker_aes_256_key")
    val jsCheckerAES256Key: String,
    @SerialName("js_checker_v4_aes_256_key")
    val jsCheckerV4AES256Key: String = "",
    @SerialName("additional_security_settings")
    val additionalSecuritySettings: AdditionalSecuritySettings = AdditionalSecuritySettings.default
) : java.io.Serializable
