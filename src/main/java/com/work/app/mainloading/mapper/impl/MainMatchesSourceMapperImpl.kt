/*
 * Chooses the MainMatchesSource that drives matches loading. When matches are expected, it uses a
 * base API source built by the delegate; otherwise it uses a NoMatches source that carries the
 * hash and a polling interval.
 */
package com.work.app.mainloading.mapper.impl

import com.work.adminapi.model.Main
import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.mapper.MainMatchesSourceMapper
import com.work.app.mainloading.mapper.MainMatchesSourceMapperDelegate
import com.work.app.mainloading.mapper.MainTitleMapper
import com.work.app.mainloading.model.MainMatchesSource

internal class MainMatchesSourceMapperImpl(
    private val delegate: MainMatchesSourceMapperDelegate,
    private val mainTitleMapper: MainTitleMapper,
) : MainMatchesSourceMapper {

    /**
     * No server section is known yet, so the source uses sort 0.
     */
    override fun createApiSource(hash: String?, params: MainRequestsParams?): MainMatchesSource {
        return delegate.createBaseApi(
            sort = 0,
            hash = hash,
            paramsToNextRequest = params,
        )
    }

    override fun createSource(
        params: MainRequestsParams,
        serverMain: Main,
    ): MainMatchesSource {
        // A response without matchesSection gives NoMatches with hashInterval 2000 and keeps the
        // response's hash and params. When the section is present, its sort is passed on instead.
        return serverMain.matchesSection?.let { section ->
            delegate.createBaseApi(
                sort = section.sort,
                hash = serverMain.hash,
                paramsToNextRequest = params,
            )
        } ?: MainMatchesSource.NoMatches(
            hash = serverMain.hash,
            params = params,
            hashInterval = 2000L,
        )
    }

    /**
     * This source has no params and a hashInterval of 10,000 (1000 × 10), five times the 2000 used
     * in createSource.
     */
    override fun createNoMatches(): MainMatchesSource.NoMatches = MainMatchesSource.NoMatches(
        hash = "",
        params = null,
        hashInterval = NO_MATCHES_DELAY,
    )

    private companion object {
        const val NO_MATCHES_DELAY = 1000L * 10
    }
}
