package com.work.app.network.provider.impl

/**
 * Encrypts the JsChecker requests and decrypts its answers (JsCheckerApiProviderImpl's codec).
 */
interface CryptoListener {
    fun encrypt(value: String): String
    fun decrypt(value: String): String
}

/** The name under which JsCheckerApiImpl takes the same codec. */
typealias CheckerCrypto = CryptoListener
