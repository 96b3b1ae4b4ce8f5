/*
 * Each supported language carries three defaults: a phone code, a numeric server id and a remote
 * key string.
 */
package com.work.app.model

enum class SupportedLanguage(
    val defaultPhoneCode: String,
    val defaultServerId: Int,
    val defaultRemoteKey: String,
) {
    RU(
        defaultPhoneCode = "ru",
        defaultServerId = 0,
        defaultRemoteKey = "ru",
    ),
    /**
     * KZ is the only entry whose phone code and remote key differ.
     */
    KZ(
        defaultPhoneCode = "kk",
        defaultServerId = 1,
        defaultRemoteKey = "kz",
    ),
    EN(
        defaultPhoneCode = "en",
        defaultServerId = 2,
        defaultRemoteKey = "en",
    ),
    UZ(
        defaultPhoneCode = "uz",
        defaultServerId = 22,
        defaultRemoteKey = "uz",
    )
}
