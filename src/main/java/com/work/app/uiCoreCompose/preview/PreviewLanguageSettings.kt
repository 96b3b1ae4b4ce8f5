package com.work.app.uiCoreCompose.preview

import com.work.app.model.Language
import com.work.app.storage.LanguageSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object PreviewLanguageSettings: LanguageSettings {

    override var language: Language
        get() = currentLanguage
        set(value) {
            currentLanguage = value
        }

    /**
     * Must stay above languageFlow, which reads it during initialization. Declared later, it would
     * still be null there.
     */
    private var currentLanguage: Language = Language.EN

    /**
     * Holds only the starting value. Setting language changes it but emits nothing here.
     */
    override val languageFlow: StateFlow<Language> = MutableStateFlow(currentLanguage)

}
