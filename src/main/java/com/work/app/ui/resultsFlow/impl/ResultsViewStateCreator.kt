/*
 * An internal holder of what building results view state needs: the selection callback, sorting,
 * storage, a sport index, the writable current sport flow and the content mapper.
 */
package com.work.app.ui.resultsFlow.impl

import com.work.api.model.Sport
import com.work.app.other.impl.SportsSortingImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.ui.resultsFlow.ResultsContentMapper
import kotlinx.coroutines.flow.MutableStateFlow

internal class ResultsViewStateCreator(
  val sportSelectionListener: (Sport) -> Unit,
  val sportsSorting: SportsSortingImpl,
  val sportIndex: Int,
  val statisticStorage: StatisticStorageImpl,
  val currentSportFlow: MutableStateFlow<Sport?>,
  val resultsContentMapper: ResultsContentMapper,
)
