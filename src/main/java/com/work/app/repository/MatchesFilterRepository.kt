/*
 * Applies the generic filter repository contract to the MatchesFilter model.
 */
package com.work.app.repository

import com.work.app.model.MatchesFilter

interface MatchesFilterRepository : FilterRepository<MatchesFilter>
