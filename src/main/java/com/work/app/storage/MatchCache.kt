/*
 * Saves a match screen bundle; this interface has no method to read one back.
 */
package com.work.app.storage

import com.work.app.model.MatchScreenBundle

interface MatchCache {
    fun saveMatchBundle(match: MatchScreenBundle)
}
