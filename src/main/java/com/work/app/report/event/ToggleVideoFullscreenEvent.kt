/*
 * Reports a video fullscreen toggle. WebFrame and WebUrl formats map to web, NativeUrl maps to
 * native, and the flag maps to on or off. Match fields that are zero or blank are sent as null, so
 * a match with id 0 reports no match_id.
 */
package com.work.app.report.event

import com.work.api.model.Match
import com.work.videosapi.model.MatchVideoUIFormat

import java.io.Serializable

class ToggleVideoFullscreenEvent(
  val match: Match?,
  val fullscreen: Boolean,
  val videoFormat: MatchVideoUIFormat?,
) : BaseEvent() {

  override val name = "toggle_video_fullscreen"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf(
      "type" to when (videoFormat) {
        // A missing format gives a null type entry, and the key still stays in the map.
        null -> null
        is MatchVideoUIFormat.WebFrame -> "web"
        is MatchVideoUIFormat.WebUrl -> "web"
        is MatchVideoUIFormat.NativeUrl -> "native"
      },
      "enabled" to if (fullscreen) "on" else "off",
      "match_id" to match?.id.takeIf { it != 0L },
      "sport_id" to match?.sport?.id.takeIf { it != 0 },
      "sport_name" to match?.sport?.name.takeIf { !it.isNullOrBlank() },
      "match_name" to match?.name.takeIf { !it.isNullOrBlank() },
    )
  }
}
