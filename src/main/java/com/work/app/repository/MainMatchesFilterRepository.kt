/*
 * Combines the time-filter and sport-filter contracts over the MainMatchesFilter model.
 */
package com.work.app.repository

import com.work.app.model.MainMatchesFilter

interface MainMatchesFilterRepository :
    TimeFilterRepository<MainMatchesFilter>,
    SportFilterRepository<MainMatchesFilter>
