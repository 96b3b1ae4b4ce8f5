/*
 * Tracks which of the signed-in user's bonus ids are new since a per-login baseline, and exposes
 * whether a notification should show. Each time the user flow emits or nowMillis changes, the
 * combined flow loads the stored snapshot, recomputes the new ids, saves the result and emits it.
 * newBonusIdsFlow and the notification flow both derive from that snapshot flow. refreshBonuses
 * marks the stored snapshot as viewed and then bumps nowMillis so both flows recompute.
 */
package com.work.app.repository.impl

import com.work.app.model.BonusesSnapshot
import com.work.app.model.allBonuses
import com.work.app.model.uniqueBonusId
import com.work.app.repository.NewBonusesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.NewBonusesStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext

class NewBonusesRepositoryImpl(
    private val userRepository: UserRepository,
    private val newBonusesStorage: NewBonusesStorage
) : NewBonusesRepository,
    CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * The timestamp value is never read here; assigning it only serves to re-run the combines.
     */
    private val nowMillis = MutableStateFlow(System.currentTimeMillis())
    private val bonusesSnapshotFlow: Flow<BonusesSnapshot?> =
        combine(userRepository.userFlow, nowMillis) { user, _ ->
            if (user == null) return@combine null

            val currentLogin = user.info.login
            // Bonuses without a unique id are dropped, and the set removes duplicates.
            val currentIds = user.allBonuses.mapNotNull { it.uniqueBonusId }.toSet()
            val existing = newBonusesStorage.getBonusesSnapshot(currentLogin)
            val base = existing?.baseBonusIds ?: emptySet()
            // The first time a login is seen, every current id becomes the baseline, so nothing
            // counts as new and the snapshot starts out viewed.
            val snapshot = if (existing == null) {
                BonusesSnapshot(
                    login = currentLogin,
                    newBonusIds = emptySet(),
                    baseBonusIds = currentIds,
                    lastAccrualMs = System.currentTimeMillis(),
                    wasViewed = true
                )
            } else {
                // Keep only ids the user still has; everything outside the base is new.
                val keptBase = base intersect currentIds
                val keptNew = existing.newBonusIds intersect currentIds
                // Example: base {a,b}, stored new {c}, current {a,c,d} gives keptBase {a}, keptNew
                // {c} and updatedNew {c,d}. Because d is a new addition, the accrual time resets
                // and the snapshot is marked unviewed.
                val updatedNew = currentIds - keptBase
                val shouldUpdateTime = (updatedNew - keptNew).isNotEmpty()
                val wasViewed = if (shouldUpdateTime) false else existing.wasViewed
                val lastAccrualMs = if (shouldUpdateTime) System.currentTimeMillis() else existing.lastAccrualMs
                BonusesSnapshot(
                    login = currentLogin,
                    newBonusIds = updatedNew,
                    baseBonusIds = keptBase,
                    lastAccrualMs = lastAccrualMs,
                    wasViewed = wasViewed
                )
            }
            // The snapshot is saved on every emission, so refreshBonuses later reads the latest
            // baseline and new ids.
            newBonusesStorage.saveBonusesSnapshot(snapshot)
            snapshot
        }

    val newBonusIdsFlow: StateFlow<Set<String>> =
        bonusesSnapshotFlow
            .map { it?.newBonusIds ?: emptySet() }
            .stateIn(this, SharingStarted.WhileSubscribed(), emptySet())

    private val hasNotificationFlow: Flow<Boolean> =
        combine(nowMillis, bonusesSnapshotFlow) { _, snapshot ->
            snapshot?.hasNotification ?: false
        }

    override fun getBonusesFlow(): Flow<Boolean> {
        return hasNotificationFlow
    }

    override fun refreshBonuses() {
        val snapshot = newBonusesStorage.getBonusesSnapshot(getCurrentLogin()) ?: return
        newBonusesStorage.saveBonusesSnapshot(snapshot.copy(wasViewed = true))
        // Changing the value makes both flows re-run, so they pick up the wasViewed flag just
        // saved.
        nowMillis.value = System.currentTimeMillis()
    }

    private fun getCurrentLogin(): String? {
        return userRepository.getUser()?.info?.login
    }
}
