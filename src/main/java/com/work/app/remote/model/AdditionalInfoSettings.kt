/*
 * Groups more remote settings, two optional URLs and three nested settings objects, into a
 * java.io.Serializable value compared by content. Equality and hashing delegate to the nested
 * types' own equals and hashCode, so those types decide whether two instances match.
 */
package com.work.app.remote.model

import java.io.Serializable

class AdditionalInfoSettings(
    val rulesUrl: String?,
    val fanBattleUrl: String?,
    val casinoSettings: CasinoSettings,
    val currenciesSettings: CurrenciesSettings,
    val googleCaptchaV3Settings: GoogleCaptchaV3Settings
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalInfoSettings) return false

        if (rulesUrl != other.rulesUrl) return false
        if (fanBattleUrl != other.fanBattleUrl) return false
        if (casinoSettings != other.casinoSettings) return false
        if (currenciesSettings != other.currenciesSettings) return false
        if (googleCaptchaV3Settings != other.googleCaptchaV3Settings) return false

        return true
    }

    override fun hashCode(): Int {
        // A null URL contributes 0. For example, with rulesUrl and fanBattleUrl both null, the
        // fold reaches 31 * 0 + 0 = 0 before the nested hashes are mixed in.
        var result = rulesUrl?.hashCode() ?: 0
        result = 31 * result + (fanBattleUrl?.hashCode() ?: 0)
        result = 31 * result + casinoSettings.hashCode()
        result = 31 * result + currenciesSettings.hashCode()
        result = 31 * result + googleCaptchaV3Settings.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("AdditionalInfoSettings(")
        sb.append("rulesUrl=$rulesUrl, ")
        sb.append("fanBattleUrl=$fanBattleUrl, ")
        sb.append("casinoSettings=$casinoSettings, ")
        sb.append("currenciesSettings=$currenciesSettings, ")
        sb.append("googleCaptchaV3Settings=$googleCaptchaV3Settings")
        sb.append(")")
        return sb.toString()
    }
}
