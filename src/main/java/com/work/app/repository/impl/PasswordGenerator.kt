package com.work.app.repository.impl

import java.security.SecureRandom

/**
 * Random passwords for registration: letters and digits, drawn until the value matches the
 * required pattern.
 */
object PasswordGenerator {

    private val random = SecureRandom()
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun generate(regex: Regex, length: Int): String {
        while (true) {
            val value = String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
            if (regex.matches(value)) return value
        }
    }
}
