/*
 * Fetches match timeline data through the retrofit API, passing the header that makeSimpleRequest
 * supplies, and turns the raw response into the app's Timeline model. getBetRadarIds returns the
 * match ids, and getTimeline builds one item per recognised event in one pass. That pass sets the
 * start and end flags, formats the minute, collects players and works out a score. The list is
 * then reversed and may end with a synthetic start item. If either competitor is missing,
 * Defaults.timeline is returned and no events are parsed.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.mapper.zeroScore
import com.work.api.model.Defaults
import com.work.api.model.Timeline
import com.work.api.model.TimelineCompetitor
import com.work.api.model.TimelineItem
import com.work.api.model.TimelinePlayer
import com.work.api.model.TimelineScore
import com.work.api.model.TimelineType
import com.work.api.request.BetRadarIdsRequest
import com.work.api.request.TimelineRequest
import com.work.api.retrofit.TimelineRetrofitApi
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class TimelineApiImpl(
	config: BaseApiV1Config,
	provider: BaseApiV1Provider,
	error401Handler: Error401HandlerImpl,
	httpDataStorage: HttpDataStorage,
	private val timelineRetrofitApi: TimelineRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

	/**
	 * A null ids field in the response gives an empty list rather than null.
	 */
	suspend fun getBetRadarIds(isLive: Boolean): List<Long> {
		return makeSimpleRequest { header ->
			timelineRetrofitApi.getTimelineIds(
				BetRadarIdsRequest(
					isLive = isLive,
					platform = platform
				),
				header
			).ids.orEmpty()
		}
	}

	/**
	 * The period argument is copied unchanged into the sportId of every item, including the
	 * synthetic start item.
	 */
	suspend fun getTimeline(
		period: Int,
		matchId: Long
	): Timeline {
		return makeSimpleRequest { header ->
			val response = timelineRetrofitApi.getTimelineEvents(
				TimelineRequest(
					platform = platform,
					languageId = provider.version,
					betRadarId = matchId
				),
				header
			)

			val home = response.competitorHome
			val away = response.competitorAway

			// Both competitors must be present; a response with only one still falls back to
			// Defaults.timeline.
			if (home != null && away != null) {
				val homeCompetitor = TimelineCompetitor(
					id = home.id ?: "id_home",
					name = home.name ?: "Home",
					type = TimelineCompetitor.Type.HOME,
				)
				val awayCompetitor = TimelineCompetitor(
					id = away.id ?: "id_away",
					name = away.name ?: "Away",
					type = TimelineCompetitor.Type.AWAY
				)

				// These flags become hasStart and hasEnd, and matchStartedCome also decides
				// whether a synthetic start item is appended.
				var matchStartedCome = false
				var matchEndedCome = false

				val timelineItems = ArrayList<TimelineItem>()
				// Items are added while iterating so that score fallbacks can look back at earlier goals
				response.timeline?.forEach {
					val typeStr = it.type?.lowercase()
					// Matching is case-insensitive because of lowercase(), so "Score_Change" also
					// maps to GOAL.
					val type = when (typeStr) {
						"offside" -> TimelineType.OFFSIDE
						"shot_saved" -> TimelineType.SHOT_SAVED
						"match_started" -> TimelineType.MATCH_STARTED
						"corner_kick" -> TimelineType.CORNER_KICK
						"red_card" -> TimelineType.RED_CARD
						"yellow_card" -> TimelineType.YELLOW_CARD
						"point" -> TimelineType.POINT
						"period_score" -> TimelineType.PERIOD_SCORE
						"shot_off_target" -> TimelineType.SHOT_OFF_TARGET
						"shot_on_target" -> TimelineType.SHOT_ON_TARGET
						"substitution" -> TimelineType.SUBSTITUTION
						"score_change" -> TimelineType.GOAL
						"match_ended" -> TimelineType.MATCH_ENDED
						"goal_kick" -> TimelineType.GOAL_KICK
						else -> null
					}
					// Events with a missing or unknown type are skipped entirely, so they set no
					// flag and are never found by later goal lookups.
					val timelineType = type ?: return@forEach

					when (timelineType) {
						TimelineType.MATCH_STARTED -> {
							matchStartedCome = true
						}
						TimelineType.MATCH_ENDED -> {
							matchEndedCome = true
						}
						else -> {}
					}

					val stoppageTime = it.stoppageTime
					val sportEventTime = it.sportEventTime
					// Example: time 45 with stoppage "2" gives "45+2'", and stoppage null or ""
					// gives "45'". A missing event time gives "" even when stoppage time is
					// present.
					val time = when {
						sportEventTime == null -> ""
						stoppageTime.isNullOrEmpty() -> "$sportEventTime'"
						else -> "$sportEventTime+$stoppageTime'"
					}

					val players = ArrayList<TimelinePlayer>()

					it.players?.forEach {
						val id = it.id
						val name = it.name

						// Players without an id or name are dropped, while an unrecognised role
						// keeps the player with a null type.
						if (id == null || name == null) return@forEach

						val typeStr = it.type?.lowercase()
						val type = when (typeStr) {
							"scorer" -> TimelinePlayer.Type.SCORER
							"substituted_in" -> TimelinePlayer.Type.SUBSTITUTED_IN
							"substituted_out" -> TimelinePlayer.Type.SUBSTITUTED_OUT
							else -> null
						}
						players += TimelinePlayer(
							id = id,
							name = name,
							type = type
						)
					}

					val home = it.score?.home
					val away = it.score?.away
					// The event's own score is used when both sides are present. Otherwise
					// MATCH_ENDED and PERIOD_SCORE borrow a score, and every other type gets null.
					val score = if (home != null && away != null) {
						TimelineScore(
							home = home,
							away = away
						)
					} else if (timelineType == TimelineType.MATCH_ENDED ||
						timelineType == TimelineType.PERIOD_SCORE) {
						// The list is still in arrival order, so this finds the latest goal before
						// this event. If there is no goal, or that goal has no score, zeroScore is
						// used.
						timelineItems.lastOrNull { it.type == TimelineType.GOAL }?.score ?: zeroScore
					} else null

					val competitor = when (it.competitor?.lowercase()) {
						"home" -> TimelineCompetitor.Type.HOME
						"away" -> TimelineCompetitor.Type.AWAY
						else -> null
					}

					timelineItems += TimelineItem(
						id = it.id ?: "id",
						type = timelineType,
						score = score,
						sportEventTime = time,
						players = players,
						sportId = period,
						competitorType = competitor
					)
				}

				if (!matchStartedCome) {
					if (timelineItems.isNotEmpty()) {
						// The reverse happens before the add, so the synthetic start item always
						// ends up last. It is added only when the response had no match_started
						// event and at least one item.
						timelineItems.reverse()
						timelineItems.add(
							TimelineItem(
								id = "match_started",
								type = TimelineType.MATCH_STARTED,
								score = null,
								sportId = period,
								sportEventTime = "",
								players = emptyList(),
								competitorType = null,
							)
						)
					} else {
						timelineItems.reverse()
					}
				} else {
					timelineItems.reverse()
				}

				// hasStart reflects only a real match_started event and stays false when the
				// synthetic item was added.
				Timeline(
					hasStart = matchStartedCome,
					hasEnd = matchEndedCome,
					timelineItems = timelineItems,
					competitorHome = homeCompetitor,
					competitorAway = awayCompetitor,
				)
			} else {
				Defaults.timeline
			}

		}
	}
}
