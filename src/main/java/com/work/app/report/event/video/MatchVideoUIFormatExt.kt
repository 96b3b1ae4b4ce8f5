/*
 * Maps each video UI format to the type string used in analytics; both web formats give web.
 */
package com.work.app.report.event.video

import com.work.videosapi.model.MatchVideoUIFormat

internal val MatchVideoUIFormat.analyticsType: String
    get() = when (this) {
        is MatchVideoUIFormat.WebFrame -> "web"
        is MatchVideoUIFormat.WebUrl -> "web"
        is MatchVideoUIFormat.NativeUrl -> "native"
    }
