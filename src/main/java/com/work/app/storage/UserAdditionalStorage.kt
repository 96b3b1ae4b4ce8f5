/*
 * Declares a store of boolean flags keyed by string, with a presence check by key.
 */
package com.work.app.storage

interface UserAdditionalStorage {
    fun setFlag(key: String, flag: Boolean)
    fun hasKey(key: String): Boolean
}
