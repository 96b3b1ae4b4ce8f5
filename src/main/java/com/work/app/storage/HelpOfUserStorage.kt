/*
 * Records, for each string key, whether that help item has been shown.
 */
package com.work.app.storage

interface HelpOfUserStorage {
    fun isHelpShown(key: String): Boolean
    fun markHelpShown(key: String)
}
