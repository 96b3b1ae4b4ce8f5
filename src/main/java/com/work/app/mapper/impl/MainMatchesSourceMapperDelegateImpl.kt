/*
 * Builds the base main-matches source. Interval, hash and params are passed through unchanged, and
 * a fixed default title is attached, so every call gives an equal title.
 */
package com.work.app.mapper.impl

import com.olimp.app.R
import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.mapper.MainMatchesSourceMapperDelegate
import com.work.app.mainloading.model.MainMatchesSource
import com.work.app.model.MainTitleUI
import com.work.app.model.textWrapper.toTextWrapper

internal class MainMatchesSourceMapperDelegateImpl :
    MainMatchesSourceMapperDelegate {

    override fun createBaseApi(
        interval: Int,
        hash: String?,
        params: MainRequestsParams?
    ): MainMatchesSource.BaseApi {
        // The default title has no link, shows the live string and is always visible.
        val defaultTitle = MainTitleUI(
            link = null,
            textWrapper = R.string.live.toTextWrapper(),
            isVisibleFlag = true,
        )
        // The arguments are positional, so their order must follow the BaseApi constructor:
        // interval, title, hash, params.
        return MainMatchesSource.BaseApi(interval, defaultTitle, hash, params)
    }
}
