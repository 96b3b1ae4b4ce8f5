/*
 * Holds the UI state of the bottom floating button: two flags, one for bonus visibility that
 * starts true and one for expansion that starts false, each exposed read-only, plus a model built
 * from the repository's bonus flow. Each boolean from that flow becomes BonusFabButton or null.
 * The result is shared in the view model's own scope, so the upstream is collected only while the
 * UI subscribes, and the model reads null until the first value arrives.
 */
package com.work.app.ui.common.bottomContent.fabButton.impl

import com.work.app.report.AppReport
import com.work.app.repository.NewBonusesRepository
import com.work.app.ui.common.bottomContent.fabButton.BonusFabButton
import com.work.app.ui.common.bottomContent.fabButton.FabModel
import com.work.app.uiCore.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class FabViewModel(
	// region inject
	val appReport: AppReport,
	val newBonusesRepository: NewBonusesRepository,
) : BaseViewModel() {

	/**
	 * Starts true, so the bonus area counts as visible until something sets it otherwise.
	 */
	private val bonusVisibilityState = MutableStateFlow(true)
	val bonusVisibility = bonusVisibilityState.asStateFlow()

	private val fabExpandedState = MutableStateFlow(false)
	val fabExpanded = fabExpandedState.asStateFlow()

	// The bonus button is shown only while the repository reports bonuses
	val fabModel: StateFlow<FabModel?> = newBonusesRepository.getBonusesFlow()
		.map { bonusesExist ->
			with(FabModelCreator) {
				// BonusFabButton is used as a shared value rather than built for each emission;
				// null means no button is shown.
				if (bonusesExist) BonusFabButton else null
			}
		}
		.stateIn(this, SharingStarted.WhileSubscribed(), null)
}
