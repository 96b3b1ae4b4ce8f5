/*
 * Declares one suspending call that adds a list of whitelist identifiers, returning nothing.
 */
package com.work.adminapi.api

import com.work.adminapi.model.WhitelistIdentifier

interface SegmenterApi {
    suspend fun addToWhitelist(identifiers: List<WhitelistIdentifier>)
}
