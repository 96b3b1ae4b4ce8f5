/*
 * Applies the time-filter repository contract to the ChampMatchesFilter1 model.
 */
package com.work.app.repository

import com.work.app.model.ChampMatchesFilter1

interface ChampMatchesFilter1Repository : TimeFilterRepository<ChampMatchesFilter1>
