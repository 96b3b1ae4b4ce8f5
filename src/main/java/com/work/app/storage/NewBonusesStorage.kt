/*
 * Saves a bonuses snapshot and returns one for an optional type, or null.
 */
package com.work.app.storage

import com.work.app.model.BonusesSnapshot

interface NewBonusesStorage {
    fun saveBonusesSnapshot(bonusesSnapshot: BonusesSnapshot)
    fun getBonusesSnapshot(type: String?): BonusesSnapshot?
}
