/*
 * Builds a MatchVideoProvider from a numeric provider id, looking up a fixed name for ids 0
 * through 16.
 */
package com.work.videosapi.mapper

import com.work.videosapi.model.MatchVideoProvider

object VideosApiMapper {
    @JvmStatic
    fun fromId(id: Int) = MatchVideoProvider(
        id = id,
        name = when (id) {
            0 -> "BETRADAR"
            1 -> "UNAS"
            2 -> "PERFORM"
            3 -> "IMG"
            4 -> "OKKO"
            5 -> "SPORTBOOM"
            6 -> "SPORTLEVEL"
            7 -> "RPLUMA"
            8 -> "BETCONSTRUCT"
            9 -> "SPORTBOOMSPECIAL"
            10 -> "FIFA1X"
            11 -> "OKKOORIG"
            12 -> "BETGENIUS"
            13 -> "IFRAME"
            14 -> "DIGITAIN"
            15 -> "ESL"
            16 -> "IGAMEMEDIA"
            else -> "UNKNOWN"
        }
    )
}
