package com.work.app.model

import java.util.Locale

/**
 * App languages. remoteKey keys the remote settings' text maps, systemLanguageTag is the Android
 * locale language, and supportedLanguage is the family whose server content a language falls back to.
 */
enum class Language(
    val remoteKey: String,
    val systemLanguageTag: String,
    val defaultName: String,
    val supportedLanguage: SupportedLanguage,
) {
    RU("ru", "ru", "Русский", SupportedLanguage.RU),
    KZ("kz", "kk", "Қазақша", SupportedLanguage.KZ),
    EN("en", "en", "English", SupportedLanguage.EN),
    UZ("uz", "uz", "O'zbekcha", SupportedLanguage.UZ),
    UA("ua", "uk", "Українська", SupportedLanguage.RU),
    KG("kg", "ky", "Кыргызча", SupportedLanguage.RU);

    val serverId: Int get() = supportedLanguage.defaultServerId

    val languageCode: String get() = systemLanguageTag

    /**
     * The server id of this language when the remote settings support it, else that of DEFAULT_LANGUAGE.
     */
    fun getServerId(supportedLanguages: List<Language>): Int =
        if (this in supportedLanguages) serverId else DEFAULT_LANGUAGE.serverId

    companion object {
        /**
         * Matches an enum name or a locale language, ignoring case.
         */
        fun valueOfName(name: String?): Language? = entries.find {
            it.name.equals(name, ignoreCase = true) || it.systemLanguageTag.equals(name, ignoreCase = true)
        }

        fun findByRemoteKey(remoteKey: String): Language? = entries.find { it.remoteKey == remoteKey }

        fun hasServerId(serverId: Int): Boolean = entries.any { it.serverId == serverId }

        /**
         * The system locale's language when the app has it, else DEFAULT_LANGUAGE.
         */
        fun provideDefaultLanguage(): Language = valueOfName(Locale.getDefault().language) ?: DEFAULT_LANGUAGE
    }
}

val DEFAULT_LANGUAGE = Language.RU
