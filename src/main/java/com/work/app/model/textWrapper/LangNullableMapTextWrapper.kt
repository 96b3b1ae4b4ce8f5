/*
 * Like LangMapTextWrapper, but it accepts a nullable map with nullable keys and values, so null
 * entries must be handled before lookup and in both checks.
 */
package com.work.app.model.textWrapper

import androidx.compose.runtime.Composable
import com.work.app.model.KoinHelper
import com.work.app.model.getLanguageText
import kotlinx.serialization.Serializable

@Serializable
data class LangNullableMapTextWrapper(private val langMap: Map<String?, String?>?) : TextWrapper(), java.io.Serializable {

    override fun unwrap(): String {
        // Filtering out null keys and values makes the cast hold. A null map stays null as the
        // receiver, and a null result becomes "".
        @Suppress("UNCHECKED_CAST")
        return (langMap?.filter { it.key != null && it.value != null } as Map<String, String>?).getLanguageText(
            KoinHelper.languageSettings.language
        ) ?: ""
    }
    override fun isBlank(): Boolean {
        // A null map, or one like {"en" to null, "de" to ""}, counts as both blank and empty.
        return langMap.isNullOrEmpty() || langMap.all { it.value.isNullOrBlank() }
    }
    override fun isEmpty(): Boolean {
        return langMap.isNullOrEmpty() || langMap.all { it.value.isNullOrEmpty() }
    }
    @Composable
    override fun unwrapCompose(): String {
        return unwrap()
    }
}
