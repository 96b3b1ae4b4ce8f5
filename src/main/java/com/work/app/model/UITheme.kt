/*
 * Lists the display theme choices, each with the string sent to analytics, and adds a name lookup
 * that returns null instead of throwing.
 */
package com.work.app.model

enum class UITheme(val analyticsValue: String) {
    DARK("dark"),
    LIGHT("light"),
    // Follow system settings.
    SYSTEM("system"),
    ;

    companion object {
        fun tryValueOf(name: String?): UITheme? {
            name ?: return null
            // This matches the constant name such as "DARK", not analyticsValue "dark", and an
            // unknown name gives null.
            return runCatching { valueOf(name) }.getOrNull()
        }
    }
}
