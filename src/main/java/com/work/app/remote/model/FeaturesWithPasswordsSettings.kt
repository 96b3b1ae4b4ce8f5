/*
 * Pairs two password gates, secret and testMode, each holding its accepted passwords and a
 * needPassword flag. Both classes are Serializable, so the whole object can pass through Java
 * serialization.
 */
package com.work.app.remote.model

import java.io.Serializable

data class FeaturesWithPasswordsSettings(
    val secret: Item,
    val testMode: Item,
) : Serializable {
    data class Item(
        val passwords: List<String>,
        val needPassword: Boolean,
    ) : Serializable

    companion object {
        /**
         * Both items default to needPassword = true, with testMode starting from an empty password
         * list.
         */
        val default = FeaturesWithPasswordsSettings(
            secret = Item(passwords = listOf("999"), needPassword = true),
            testMode = Item(passwords = listOf(), needPassword = true),
        )
    }
}
