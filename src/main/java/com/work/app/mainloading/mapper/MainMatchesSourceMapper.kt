/*
 * Builds MainMatchesSource values: an empty NoMatches source, a source from an optional hash and
 * request parameters, or one from admin API Main data.
 */
package com.work.app.mainloading.mapper

import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.model.MainMatchesSource

interface MainMatchesSourceMapper {
    fun createNoMatches(): MainMatchesSource.NoMatches

    fun createApiSource(hash: String?, request: MainRequestsParams?): MainMatchesSource

    fun createSource(
        requests: MainRequestsParams,
        main: com.work.adminapi.model.Main,
    ): MainMatchesSource
}
