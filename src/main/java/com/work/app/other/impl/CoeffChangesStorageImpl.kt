/*
 * Keeps per-id coefficient change state in a concurrent map: each lookup merges the new
 * coefficient into the previous entry, or into null on first sight, then stores and returns the
 * result.
 */
package com.work.app.other.impl

import com.work.api.model.Coefficient
import com.work.app.model.CoefficientsChanges
import com.work.app.model.applyData
import com.work.app.other.CoeffChangesStorage
import java.util.concurrent.ConcurrentHashMap

class CoeffChangesStorageImpl : CoeffChangesStorage {

    private val changesById = ConcurrentHashMap<String, CoefficientsChanges>()

    override fun getChangesFor(id: String, coefficient: Coefficient): CoefficientsChanges {
        val changes = changesById[id].applyData(id, coefficient)
        changesById[id] = changes
        return changes
    }
}
