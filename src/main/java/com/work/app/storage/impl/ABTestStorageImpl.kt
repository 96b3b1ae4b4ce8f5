/*
 * Gives each install a fixed A/B test group from 1 to 10. On construction the group is read from
 * preferences, or a random one is generated and saved once. It is then held in a state flow that
 * getTestGroup reads.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.ABTestStorage
import com.work.app.util.putInt
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow

class ABTestStorageImpl(internal val preferences: SharedPreferences) : ABTestStorage {

    companion object {

        //ab group
        private const val TEST_STORE_GROUP_KEY = "abts_ab_group"
    }

    val groupFlow: MutableStateFlow<Int>

    init {
        // -1 marks a missing value, so a stored -1 would also count as missing and be replaced.
        val groupFromStorage = preferences.getInt(TEST_STORE_GROUP_KEY, -1).takeIf { it != -1 }
        // nextInt(1, 11) excludes 11, so the range is 1..10. The new value is saved so later
        // constructions read the same group.
        val group = groupFromStorage ?: Random.nextInt(1, 11).also { generated ->
            preferences.putInt(TEST_STORE_GROUP_KEY, generated)
        }
        groupFlow = MutableStateFlow(group)
    }

    override fun getTestGroup(): Int {
        return groupFlow.value
    }
}
