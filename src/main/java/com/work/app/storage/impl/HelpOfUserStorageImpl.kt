/*
 * Keeps shown help keys in an in-memory set, so marks last only as long as this instance.
 */
package com.work.app.storage.impl

import com.work.app.storage.HelpOfUserStorage

internal class HelpOfUserStorageImpl : HelpOfUserStorage {
    private val keys = mutableSetOf<String>()

    override fun isHelpShown(key: String): Boolean {
        return key in keys
    }

    override fun markHelpShown(key: String) {
        keys.add(key)
    }
}
