package ru.jalladex.sigma.models.utils

import java.util.Locale

/**
 * The platforms whose flags and experiments this client keeps.
 */
internal enum class SupportedPlatform(val value: String) {
    Android("android");

    companion object {
        fun isSupported(platform: String?): Boolean {
            val name = platform?.lowercase(Locale.ROOT) ?: return false
            return entries.any { it.value == name }
        }
    }
}
