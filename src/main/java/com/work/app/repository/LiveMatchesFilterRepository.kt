/*
 * Applies the generic filter repository contract to the LiveMatchesFilter model.
 */
package com.work.app.repository

import com.work.app.model.LiveMatchesFilter

interface LiveMatchesFilterRepository : FilterRepository<LiveMatchesFilter>
