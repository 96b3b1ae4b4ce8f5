/*
 * Serializable per-login record of new and base bonus ids. A notification is pending while new ids
 * exist and have not been viewed.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class BonusesSnapshot(
    val login: String,
    val newBonusIds: Set<String>,
    val baseBonusIds: Set<String>,
    val lastAccrualMs: Long,
    val wasViewed: Boolean,
) {
    private val bonusIds: Set<String> = newBonusIds + baseBonusIds
    val hasNotification: Boolean = !wasViewed && newBonusIds.isNotEmpty()
}
