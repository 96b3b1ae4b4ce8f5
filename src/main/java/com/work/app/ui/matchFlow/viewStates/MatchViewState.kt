/*
 * Immutable snapshot of a match screen: texts, match type, page items and visibility flags, plus
 * nested groups for tab actions, the favourite icon and header tab content.
 */
package com.work.app.ui.matchFlow.viewStates

import android.graphics.drawable.Drawable
import com.work.api.model.MatchType
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.ui.matchFlow.other.HeaderTab
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.ui.matchFlow.other.MatchPageItem

data class MatchViewState(
    val actions: Actions,
    val infoText: String,
    val timeText: String,
    val matchType: MatchType,
    val pageItems: List<MatchPageItem>,
    val favourite: Favourite,
    val baseContent: BaseContent,
    val clearComment: String,
    val isStatisticsVisible: Boolean,
    val isTimeTextVisible: Boolean,
    val isLiveIconVisible: Boolean,
    val headerTabInfoViewState: HeaderTabInfoViewState,
) {

    /**
     * Tab flags; the two Booleans in the body are set once at construction, so equals, hashCode
     * and toString skip them, while copy recomputes them.
     */
    data class Actions(
        val isInfoTabSelected: Boolean,
        val isVideoTabVisible: Boolean,
        val isVideoTabSelected: Boolean,
        val isTimelineTabVisible: Boolean,
        val isLeftBalloonVisible: Boolean,
        val isRightBalloonVisible: Boolean,
        val isTimelineTabSelected: Boolean,
    ) {

        val hasSecondaryActions: Boolean =
            isLeftBalloonVisible || isRightBalloonVisible ||
                    isVideoTabVisible || isTimelineTabVisible

        /**
         * Checks the same four visibility flags as hasSecondaryActions, so both are true whenever
         * any balloon, the video tab or the timeline tab is visible.
         */
        val hasAnyActions: Boolean =
            hasSecondaryActions || isVideoTabVisible ||
                    isTimelineTabVisible || isLeftBalloonVisible || isRightBalloonVisible
    }

    data class BaseContent(
        val headerTab: HeaderTab,
        val headerTabConfig: HeaderTabConfig,
    )

    data class Favourite(
        val drawable: Drawable?,
        val isVisible: Boolean,
    )
}
