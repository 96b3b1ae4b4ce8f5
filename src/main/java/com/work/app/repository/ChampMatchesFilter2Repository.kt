/*
 * Applies the generic filter repository contract to the ChampMatchesFilter2 model.
 */
package com.work.app.repository

import com.work.app.model.ChampMatchesFilter2

interface ChampMatchesFilter2Repository : FilterRepository<ChampMatchesFilter2>
