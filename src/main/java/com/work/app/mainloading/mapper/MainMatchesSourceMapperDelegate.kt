/*
 * Internal helper contract that builds a BaseApi matches source from a sort value, optional hash
 * and next-request parameters.
 */
package com.work.app.mainloading.mapper

import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.model.MainMatchesSource

internal interface MainMatchesSourceMapperDelegate {
    fun createBaseApi(
        sort: Int,
        hash: String?,
        paramsToNextRequest: MainRequestsParams?,
    ): MainMatchesSource.BaseApi
}
