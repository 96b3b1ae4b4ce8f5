/*
 * Wraps a map of texts keyed by language and resolves it against the language held in KoinHelper's
 * language settings.
 */
package com.work.app.model.textWrapper

import androidx.compose.runtime.Composable
import com.work.app.model.KoinHelper
import com.work.app.model.getNonNullLanguageText
import kotlinx.serialization.Serializable

@Serializable
data class LangMapTextWrapper(private val langMap: Map<String, String>) : TextWrapper(), java.io.Serializable {

    override fun unwrap(): String {
        // A null lookup result becomes an empty string.
        return langMap.getNonNullLanguageText(KoinHelper.languageSettings.language) ?: ""
    }
    override fun isBlank(): Boolean {
        // Checks every entry, not just the current language: {"en" to " "} is blank but not empty.
        return langMap.isEmpty() || langMap.all { it.value.isBlank() }
    }
    override fun isEmpty(): Boolean {
        return langMap.isEmpty() || langMap.all { it.value.isEmpty() }
    }
    @Composable
    override fun unwrapCompose(): String {
        return unwrap()
    }
}
