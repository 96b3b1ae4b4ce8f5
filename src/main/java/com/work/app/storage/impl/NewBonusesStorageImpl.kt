/*
 * Stores one bonuses snapshot per login as a JSON file named from a fixed prefix plus the login,
 * and keeps the last snapshot read or written in memory. Reads check that single cache slot first.
 * Saves compare against such a read and skip unchanged snapshots before writing.
 */
package com.work.app.storage.impl

import android.app.Application
import com.work.app.model.BonusesSnapshot
import com.work.app.storage.NewBonusesStorage
import java.io.File
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class NewBonusesStorageImpl(private val application: Application) : NewBonusesStorage {

    private var cachedSnapshot: Pair<String, BonusesSnapshot?>? = null

    override fun getBonusesSnapshot(login: String?): BonusesSnapshot? {
        if (login == null) {
            return null
        }
        val cachedSnapshot = this.cachedSnapshot
        // Only one login is cached, so asking for another login replaces the slot; a cached null
        // means the file was missing or unreadable, and that file is not read again.
        if (cachedSnapshot?.first == login) {
            return cachedSnapshot.second
        }
        val fileName = "$NBSI_BONUSES_FILE_KEY$login"
        var stored: BonusesSnapshot? = null
        if (fileName.isNotBlank()) {
            val file = File(application.filesDir, fileName)
            if (file.exists()) {
                val content = file.readText()
                if (content.isNotBlank()) {
                    try {
                        stored = Json.decodeFromString(BonusesSnapshot.serializer().nullable, content)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        this.cachedSnapshot = login to stored
        return stored
    }

    override fun saveBonusesSnapshot(bonusesSnapshot: BonusesSnapshot) {
        // The check uses equality, so saving a snapshot equal to the stored one touches neither
        // the cache nor the file.
        if (getBonusesSnapshot(bonusesSnapshot.login) == bonusesSnapshot) {
            return
        }
        cachedSnapshot = bonusesSnapshot.login to bonusesSnapshot
        val fileName = "$NBSI_BONUSES_FILE_KEY${bonusesSnapshot.login}"
        if (fileName.isNotBlank()) {
            try {
                val content = Json.encodeToString(BonusesSnapshot.serializer(), bonusesSnapshot)
                File(application.filesDir, fileName).writeText(content)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private companion object {

        private const val NBSI_BONUSES_FILE_KEY = "nbsi_bonuses_snapshot_"
    }
}
