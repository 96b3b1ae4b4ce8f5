/*
 * Picks a localized value from maps keyed by language remote keys. The lookup tries the exact key,
 * then the language's default key, then DEFAULT_LANGUAGE's key.
 */
package com.work.app.model

public fun Map<String, String>?.getLanguageText(language: Language): String? {
    if (this == null) return null
    if ( isEmpty())
        return null
    // For example, a map holding only DEFAULT_LANGUAGE's key returns that text for any language.
    return get(language.remoteKey) ?: get(language.supportedLanguage.defaultRemoteKey) ?: get(DEFAULT_LANGUAGE.remoteKey)
}

public fun <T> Map<String, T>?.getLanguageValue(language: Language): T? {
    if (this == null) return null
    // There is no empty check here, and a null value under a key falls through to the next key.
    return get(language.remoteKey) ?: get(language.supportedLanguage.defaultRemoteKey) ?: get(DEFAULT_LANGUAGE.remoteKey)
}

public fun Map<String, String>.getNonNullLanguageText(language: Language): String? {
    if (isEmpty()) return null
    return get(language.remoteKey) ?: get(language.supportedLanguage.defaultRemoteKey) ?: get(DEFAULT_LANGUAGE.remoteKey)
}

public fun String?.toLanguageMap(language: Language): Map<String, String>? {
    if (this == null) {
        return null
    }
    // This one-entry map lets getLanguageText with the same language read the string back.
    return mapOf(language.remoteKey to this)
}
