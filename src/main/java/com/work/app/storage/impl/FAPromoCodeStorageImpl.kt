/*
 * Stores promo-code data: a single code, an attempt counter and a timestamp in SharedPreferences,
 * plus a list of login-to-code pairs as JSON in a file under the app's files directory. The list
 * is read lazily and cached in memory. putPromoParam rewrites the file and drops the cache, so the
 * next read reloads the list.
 */
package com.work.app.storage.impl

import android.app.Application
import android.content.SharedPreferences
import com.work.app.storage.FAPromoCodeStorage
import com.work.app.util.putInt
import com.work.app.util.putString
import com.work.app.util.removeKey
import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class FAPromoCodeStorageImpl(
    private val application: Application,
    private val preferences: SharedPreferences,
) : FAPromoCodeStorage {

    override val promoCode: String? get() {
        return preferences.getString(KEY_PROMO_CODE, null)
    }

    override fun clearPromoCode() {
        // Reads the stored count and writes it back plus one, so 2 becomes 3; the promo code
        // itself is not touched.
        val newAttemptCount = promoCodeAttempts + 1
        preferences.putInt(KEY_ATTEMPT_COUNT, newAttemptCount)
    }

    override val promoCodeTime: Long? get() {
        // Long.MIN_VALUE marks an unset time and is mapped to null.
        return preferences
            .getLong(KEY_LAST_DATE_NOT_FOUND_ERROR, Long.MIN_VALUE)
            .takeIf { it != Long.MIN_VALUE }
    }

    override fun savePromoCodeTime(value: Long) {
        preferences.edit().putLong(KEY_LAST_DATE_NOT_FOUND_ERROR, value).apply()
    }

    override val promoCodeAttempts: Int get() {
        return preferences.getInt(KEY_ATTEMPT_COUNT, 0)
    }

    override fun resetPromoCodeAttempts() {
        // Removes only the stored time, so promoCodeTime becomes null while promoCodeAttempts
        // keeps its count.
        preferences.removeKey(KEY_LAST_DATE_NOT_FOUND_ERROR)
    }

    override fun getPromoParam(login: String): String? {
        return getPromoCodesWithLogin().find { it.login == login }?.promoCode
    }

    override fun putPromoParam(login: String, promoCode: String) {
        val currentList = getPromoCodesWithLogin().toMutableList()

        // Removes the first entry for this login and appends the new pair at the end, which keeps
        // one entry per login as long as the list had no duplicates.
        currentList.find { it.login == login }?.let(currentList::remove)
        currentList.add(PromoCodeWithLogin(login = login, promoCode = promoCode))

        // The cache is cleared before writing, so if the write fails, the next read reloads the
        // old file content and the change is lost.
        promoCodesWithLogin = null

        if (KEY_PROMO_CODE_WITH_LOGIN.isNotBlank()) {
            runCatching {
                val encoded = Json.encodeToString(ListSerializer(PromoCodeWithLogin.serializer()), currentList)
                File(application.filesDir, KEY_PROMO_CODE_WITH_LOGIN).writeText(encoded)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    override fun removePromoParam(promoCode: String) {
        // Writes the given code under the key that promoCode reads.
        preferences.putString(KEY_PROMO_CODE, promoCode)
    }

    private var promoCodesWithLogin: List<PromoCodeWithLogin>? = null

    private fun getPromoCodesWithLogin(): List<PromoCodeWithLogin> {
        val codesWithLogin = promoCodesWithLogin
        if (codesWithLogin != null) return codesWithLogin

        val data = if (KEY_PROMO_CODE_WITH_LOGIN.isNotBlank()) {
            File(application.filesDir, KEY_PROMO_CODE_WITH_LOGIN)
                .takeIf { file -> file.exists() }
                ?.readText()
                ?.takeIf(String::isNotBlank)
                ?.let { string ->
                    runCatching {
                        Json.decodeFromString(ListSerializer(PromoCodeWithLogin.serializer()).nullable, string)
                    }.onFailure {
                        it.printStackTrace()
                    }.getOrNull()
                }
        } else {
            null
        }

        // A missing, blank or unparseable file is cached as an empty list, and the file is not
        // read again until putPromoParam clears the cache.
        return data.orEmpty().also { promoCodesWithLogin = it }
    }

    companion object {
        private const val KEY_PROMO_CODE = "fapcs_v2_promo_code"
        private const val KEY_LAST_DATE_NOT_FOUND_ERROR = "fapcs_v2_last_date_not_found_error"
        private const val KEY_ATTEMPT_COUNT = "fapcs_v2_attempt_count"
        private const val KEY_PROMO_CODE_WITH_LOGIN = "fapcs_v2_promo_code_with_login_list"
    }
}
