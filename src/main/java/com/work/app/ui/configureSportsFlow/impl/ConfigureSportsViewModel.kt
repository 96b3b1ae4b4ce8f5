/*
 * Drives the configure-sports screen, whose uiState flow rebuilds the mapped list whenever the
 * sports resource, the stored pinned ids or the search text changes. Pin, unpin and selection
 * callbacks only write to ConfigureSportsRepository, and the new ids reach the screen through its
 * sportIds flow. An error action carrying the mapper's id triggers a sports refresh, and its
 * result arrives through the same combined flow.
 */
package com.work.app.ui.configureSportsFlow.impl

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.report.AppReport
import com.work.app.repository.AllSportsRepository
import com.work.app.repository.ConfigureSportsRepository
import com.work.app.ui.configureSportsFlow.ConfigureSportsContentMapper
import com.work.app.ui.configureSportsFlow.ConfigureSportsContract
import com.work.app.ui.configureSportsFlow.model.ConfigureSportsConstants
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ConfigureSportsViewModel(
    appReport: AppReport,
    private val allSportsRepository: AllSportsRepository,
    private val configureSportsRepository: ConfigureSportsRepository,
    private val configureSportsContentMapper: ConfigureSportsContentMapper,
) : BaseComposeViewModel(),
    ConfigureSportsContract {

    /**
     * Validation always returns null, so any search text is accepted. This must be declared before
     * uiState, because Kotlin runs property initializers in order and uiState reads textValue
     * while it is being built.
     */
    override val textFieldContract = TextFieldContractImpl(
        null,
        coroutineScope = this,
        validation = {
            null
        },
    )

    /**
     * WhileSubscribed keeps the three upstream flows collected only while something observes this
     * state. The initial value is mapped synchronously from the current values, so collectors get
     * a full list at once instead of waiting for the first combined emission.
     */
    override val uiState: StateFlow<UiState<List<FlexibleComposeItem>>> =
        combine(
            flow = allSportsRepository.sportsState,
            flow2 = configureSportsRepository.sportIds,
            flow3 = textFieldContract.textValue,
            transform = { sports, sportsIdsSorting, query ->
                configureSportsContentMapper.buildContent(
                    title = query,
                    resource = sports,
                    activeTypeIds = sportsIdsSorting,
                )
            },
        ).stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = configureSportsContentMapper.buildContent(
                title = textFieldContract.textValue.value,
                resource = allSportsRepository.sportsState.value,
                activeTypeIds = configureSportsRepository.sportIds.value,
            ),
        )

    /**
     * Receives this view model as its navigation command sink, together with the screen constant
     * and the report object.
     */
    override val unauthorizedContract: UnauthorizedContract = UnauthorizedContractImpl(
        screen = ConfigureSportsConstants.sportsSortingScreen,
        navCmdEvents = this,
        appReport = appReport,
    )

    /**
     * Changes nothing on screen directly; the updated ids flow from sportIds into uiState, which
     * moves the sport between sections.
     */
    override fun pinSport(sport: Sport) {
        configureSportsRepository.enableSport(sport.id)
    }

    override fun unpinSport(sport: Sport) {
        configureSportsRepository.disableSport(sport.id)
    }

    /**
     * Hands the whole id list to setSports in one call, unlike pin and unpin, which pass a single
     * id.
     */
    override fun onSportsSelected(sportIds: ArrayList<Int>) {
        configureSportsRepository.setSports(sportIds)
    }

    /**
     * Only an action carrying the mapper's error id reloads the sports.
     */
    override fun onActionSelected(action: Action) {
        // 4100 is the error view id used by the content mapper
        action.dispatchById(
            4100,
            this,
            allSportsRepository::refreshSports,
        )
    }

}
