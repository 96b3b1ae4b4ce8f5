/*
 * Holds four optional captcha tokens and an optional public key, readable only through getters,
 * with hand-written value equality, hashing and text output, and Java-serializable.
 */
package com.work.api.model

import java.io.Serializable

class CaptchaBundle(
    private val gToken: String?,
    private val hAppId: String?,
    private val hToken: String?,
    private val yToken: String?,
    private val publicKey: String?,
) : Serializable {
    fun getGToken(): String? = gToken

    fun getHAppId(): String? = hAppId

    fun getHToken(): String? = hToken

    fun getPublicKey(): String? = publicKey

    fun getYToken(): String? = yToken

    /**
     * Prints every field, tokens and key included, in data-class style.
     */
    override fun toString(): String {
        return "CaptchaBundle(gToken=$gToken, hAppId=$hAppId, hToken=$hToken, yToken=$yToken, publicKey=$publicKey)"
    }

    /**
     * Folds the fields in declaration order with multiplier 31, a null counting as 0, so an
     * all-null bundle hashes to 0.
     */
    override fun hashCode(): Int {
        var result = gToken?.hashCode() ?: 0
        result = 31 * result +
            (hAppId?.hashCode() ?: 0)
        result = 31 * result +
            (hToken?.hashCode() ?: 0)
        result = 31 * result +
            (yToken?.hashCode() ?: 0)
        result = 31 * result +
            (publicKey?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another CaptchaBundle can match, and all five fields must be equal, with null
        // matching only null.
        if (other !is CaptchaBundle) return false

        if (gToken != other.gToken) return false
        if (hAppId != other.hAppId) return false
        if (hToken != other.hToken) return false
        if (yToken != other.yToken) return false
        if (publicKey != other.publicKey) return false

        return true
    }
}
