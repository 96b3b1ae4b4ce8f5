/*
 * Pairs a deep link example and a direction string with a callback that takes the Uri and its call
 * origin; directionType defaults to EQUALS.
 */
package com.work.app.deepLink

import android.net.Uri

import com.work.app.model.navCmd.NavCmd

class DirectionHandler(
    val example: DeepLinkExample,
    val direction: String,
    val handleAction: (Uri, DeepLinkAnalyzer.CallFrom) -> Any?,
    val directionType: DirectionType = DirectionType.EQUALS,
)
