/*
 * Holds the current Language and publishes it as a state flow.
 */
package com.work.app.storage

import com.work.app.model.Language
import kotlinx.coroutines.flow.StateFlow

interface LanguageSettings {
    var language: Language
    val languageFlow: StateFlow<Language>
}
