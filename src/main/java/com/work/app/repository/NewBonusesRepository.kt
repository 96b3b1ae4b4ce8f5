/*
 * Streams a Boolean about new bonuses and refreshes it on request.
 */
package com.work.app.repository

import kotlinx.coroutines.flow.Flow

interface NewBonusesRepository {
    fun getBonusesFlow(): Flow<Boolean>
    fun refreshBonuses()
}
