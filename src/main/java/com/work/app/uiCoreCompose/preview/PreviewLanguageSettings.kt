package com.work.app.uiCoreCompose.preview

import com.work.app.model.Language
import com.work.app.storage.LanguageSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object PreviewLanguageSettings: LanguageSettings {

    override val language: Language
        get() = currentLanguage

    /**
     * Must stay above languageFlow, which reads it during initialization. Declared later, it would
     * still be null there.
     */
    private var currentLanguage: Language = Language.EN

    /**
     * Holds only the starting value. setLanguage changes language but emits nothing here.
     */
    override val languageFlow: StateFlow<Language> = MutableStateFlow(currentLanguage)

    override fun setLanguage(value: Language) {
        currentLanguage = value
    }

}
