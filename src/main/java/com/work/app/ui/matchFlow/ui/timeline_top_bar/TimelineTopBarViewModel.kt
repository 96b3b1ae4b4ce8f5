/*
 * Converts the repository's timeline results into a list of Compose items exposed as a StateFlow,
 * and sends error-view actions back to the repository. Each emission of timelineFlow is mapped by
 * its status. Loading reuses the mapper's items. An error becomes a single error item. A success
 * builds one item per timeline entry, chosen by entry type and competitor side. The mapped flow is
 * shared with stateIn, using the view model itself as the scope, while it has subscribers, and it
 * starts from the mapper's items. The error item and the action handler use the same id, 4100.
 */
package com.work.app.ui.matchFlow.ui.timeline_top_bar

import com.work.api.model.TimelineCompetitor
import com.work.api.model.TimelineType
import com.work.app.model.Action
import com.work.app.model.Status
import com.work.app.repository.impl.TimelineRepositoryImpl
import com.work.app.ui.matchFlow.item.TimelineCompetitorAwayItem
import com.work.app.ui.matchFlow.item.TimelineCompetitorAwaySubstitutionItem
import com.work.app.ui.matchFlow.item.TimelineCompetitorHomeItem
import com.work.app.ui.matchFlow.item.TimelineCompetitorHomeSubstitutionItem
import com.work.app.ui.matchFlow.item.TimelineErrorItem
import com.work.app.ui.matchFlow.item.TimelineMatchEndedItem
import com.work.app.ui.matchFlow.item.TimelineMatchStartedItem
import com.work.app.ui.matchFlow.item.TimelineNoCompetitorItem
import com.work.app.ui.matchFlow.item.TimelineNoEventsItem
import com.work.app.ui.matchFlow.item.TimelineTopLoadItem
import com.work.app.ui.matchFlow.mapper.TimelineContentMapperImpl
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorUiState

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Implements ActionListener, so TimelineContent can pass this view model as the list's callback.
 */
class TimelineTopBarViewModel(
    timelineContentMapper: TimelineContentMapperImpl,
    private val timelineRepository: TimelineRepositoryImpl
) : BaseViewModel(), ActionListener {

    //region ===================== OBSERVED PROPERTIES =====================

    val items: StateFlow<List<FlexibleComposeItem>> = timelineRepository.timelineFlow
        .map { res ->

            when (res.status) {
                // This is the same list as the initial stateIn value, so a loading emission keeps
                // showing what was there before the first result.
                Status.LOADING -> timelineContentMapper.items
                // An error replaces the whole list with one error item; its 4100 id matches the id
                // checked in onActionSelected.
                Status.ERROR -> listOf(
                    TimelineErrorItem(
                        buildErrorUiState(4100, res.error, timelineContentMapper.errorMessageHandler)
                    )
                )
                Status.SUCCESS -> {
                    val timeline = res.requireData()

                    // An empty success shows only the no-events placeholder, with no top load
                    // item, even when hasEnd is false.
                    if (timeline.timelineItems.isEmpty()) {
                        listOf(TimelineNoEventsItem)
                    } else {
                        ArrayList<FlexibleComposeItem>().apply {
                            // While the timeline has no end, a load item goes first, above every
                            // event.
                            if (!timeline.hasEnd) {
                                add(TimelineTopLoadItem)
                            }

                            // Items keep the order of timelineItems, and each entry yields at most
                            // one item.
                            for (timelineItem in timeline.timelineItems) {
                                val item = when (timelineItem.type) {
                                    TimelineType.MATCH_STARTED -> {
                                        TimelineMatchStartedItem(timelineItem)
                                    }

                                    TimelineType.MATCH_ENDED -> {
                                        TimelineMatchEndedItem(timelineItem)
                                    }

                                    TimelineType.SUBSTITUTION -> {
                                        // A substitution whose side is neither HOME nor AWAY maps
                                        // to null and is dropped below. Other types fall back to
                                        // TimelineNoCompetitorItem instead.
                                        when (timelineItem.competitorType) {
                                            TimelineCompetitor.Type.HOME -> {
                                                TimelineCompetitorHomeSubstitutionItem(
                                                    timelineItem
                                                )
                                            }

                                            TimelineCompetitor.Type.AWAY -> {
                                                TimelineCompetitorAwaySubstitutionItem(
                                                    timelineItem
                                                )
                                            }

                                            else -> null
                                        }
                                    }

                                    else -> {
                                        when (timelineItem.competitorType) {
                                            TimelineCompetitor.Type.HOME -> {
                                                TimelineCompetitorHomeItem(timelineItem)
                                            }

                                            TimelineCompetitor.Type.AWAY -> {
                                                TimelineCompetitorAwayItem(timelineItem)
                                            }

                                            else -> {
                                                // A non-substitution entry with no HOME or AWAY side
                                                // is still shown.
                                                TimelineNoCompetitorItem(
                                                    timelineItem
                                                )
                                            }
                                        }
                                    }
                                }
                                // Only the substitution branch can produce null, so only those
                                // entries are skipped.
                                item?.let { add(it) }
                            }
                        }
                    }
                }
            }
        }
        .stateIn(this, SharingStarted.WhileSubscribed(), timelineContentMapper.items)

    //endregion

    //region ===================== PUBLIC FUNC =====================

    override fun onActionSelected(action: Action) {
        // Passes the action to dispatchById with the same 4100 id the error item uses, and with
        // resetTimeline as the function to run for that id.
        action.dispatchById(4100, this, timelineRepository::resetTimeline)
    }

    //endregion
}
