/*
 * Applies the time-filter repository contract to the FavouriteMatchesFilter model.
 */
package com.work.app.repository

import com.work.app.model.FavouriteMatchesFilter

interface FavouriteMatchesFilterRepository : TimeFilterRepository<FavouriteMatchesFilter>
