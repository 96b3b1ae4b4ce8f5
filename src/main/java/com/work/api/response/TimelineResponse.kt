/*
 * Gson model of a match timeline: home and away Competitor objects plus a list of Timeline events.
 * Each event has its own id, type, competitor reference, Score, event time, stoppage time and
 * Player list. Every field is a nullable string or nested object, so a missing key leaves null
 * rather than failing the parse.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class TimelineResponse {
	@SerializedName("competitorHome")
	val competitorHome: Competitor? = null
	@SerializedName("competitorAway")
	val competitorAway: Competitor? = null
	@SerializedName("timeline")
	val timeline: List<Timeline>? = null

	class Competitor {
		@SerializedName("id")
		val id: String? = null
		@SerializedName("name")
		val name: String? = null
	}

	class Player {
		@SerializedName("id")
		val id: String? = null
		@SerializedName("type")
		val type: String? = null
		@SerializedName("name")
		val name: String? = null
	}

	class Score {
		@SerializedName("away")
		val away: String? = null
		@SerializedName("home")
		val home: String? = null
	}

	class Timeline {
		@SerializedName("id")
		val id: String? = null
		@SerializedName("type")
		val type: String? = null
		/**
		 * Read as a plain string, not as a nested Competitor object.
		 */
		@SerializedName("competitor")
		val competitor: String? = null
		@SerializedName("score")
		val score: Score? = null
		@SerializedName("sportEventTime")
		val sportEventTime: String? = null
		@SerializedName("stoppageTime")
		val stoppageTime: String? = null
		@SerializedName("players")
		val players: List<Player>? = null
	}
}
