/*
 * A Sport callback that saves the chosen sport id, publishes the sport to the view model, then
 * launches creatorBlock in its scope.
 */
package com.work.app.ui.resultsFlow.impl

import com.work.api.model.Sport
import kotlinx.coroutines.launch

class SportSelectionListener (
  val viewModel: ResultsViewModel
) : Function1<Sport, Unit> {
  override fun invoke(sport: Sport) {
    viewModel.statisticStorage.saveSportId(sport.id)
    viewModel.selectedSportState.value = sport
    viewModel.launch(block = creatorBlock(viewModel, sport))
  }
}
