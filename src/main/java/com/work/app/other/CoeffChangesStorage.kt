/*
 * Declares a single lookup that returns the CoefficientsChanges for a coefficient under a string
 * key.
 */
package com.work.app.other

import com.work.api.model.Coefficient
import com.work.app.model.CoefficientsChanges

interface CoeffChangesStorage {
    fun getChangesFor(coeffKey: String, c: Coefficient) : CoefficientsChanges
}
