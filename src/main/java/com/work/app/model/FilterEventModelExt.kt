/*
 * Turns filter events into one comma-separated analytics string: drop excluded and inactive
 * entries, keep the first per label, sort by order, map each to text, join.
 */
package com.work.app.model

private fun List<FilterEventModel>.filterEnabled(exclude: String?): List<FilterEventModel> {
    return filter {
        // An entry whose label equals exclude is dropped whatever its state; a null exclude
        // matches nothing, since labels are non-null.
        if (it.analyticsValue == exclude) {
            false
        } else when (it) {
            is FilterEventModel.Live -> it.enabled
            is FilterEventModel.History -> it.enabled
            is FilterEventModel.Statistics -> it.enabled
            is FilterEventModel.Uncompleted -> it.enabled
            is FilterEventModel.Video -> it.enabled
            is FilterEventModel.SportDisabled -> false
            is FilterEventModel.SportEnabled -> true
            is FilterEventModel.TimeDisabled -> false
            is FilterEventModel.TimeEnabled -> true
        }
    }
}

/**
 * Keeps the first entry per analyticsValue in list order, e.g. two TimeEnabled entries with
 * different filters leave only the first.
 */
private fun List<FilterEventModel>.eliminateSameAnalyticsValues(): List<FilterEventModel> =
        fold(HashSet<String>() to mutableListOf<FilterEventModel>()) { (analyticsValues, model), next ->
            if (analyticsValues.add(next.analyticsValue)) {
                model.add(next)
            }

            analyticsValues to model
        }.second

/**
 * An empty list, or one where nothing survives the steps below, yields an empty string.
 */
fun List<FilterEventModel>.toAnalyticsValue(exclude: String?): String = takeIf { it.isNotEmpty() }
        ?.filterEnabled(exclude)
        ?.eliminateSameAnalyticsValues()
        ?.sortedBy { it.order }
        ?.mapNotNull {
            // Time entries emit their filter's own value, sport entries "sport-" plus the second
            // element of asAnalyticsPair; disabled kinds give null and vanish.
            when (it) {
                is FilterEventModel.Live,
                is FilterEventModel.Video,
                is FilterEventModel.History,
                is FilterEventModel.Statistics,
                is FilterEventModel.Uncompleted -> it.analyticsValue
                is FilterEventModel.TimeEnabled -> it.timeFilter.analyticsValue
                is FilterEventModel.TimeDisabled -> null
                is FilterEventModel.SportEnabled -> "${it.analyticsValue}-${it.sport.asAnalyticsPair.second}"
                is FilterEventModel.SportDisabled -> null
            }
        }?.takeIf { it.isNotEmpty() }
        ?.joinToString(separator = ", ") { it }
        ?: ""
