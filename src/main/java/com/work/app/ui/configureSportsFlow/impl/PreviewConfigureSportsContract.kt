/*
 * Stands in for the configure-sports view model in Compose previews. It shows a permanent loading
 * state, a working search field bound to the caller's coroutine scope and a preview unauthorized
 * contract. Every user callback does nothing.
 */
package com.work.app.ui.configureSportsFlow.impl

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.ui.configureSportsFlow.ConfigureSportsContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.PreviewUnauthorizedContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class PreviewConfigureSportsContract(coroutineScope: CoroutineScope) :
    ConfigureSportsContract {

    /**
     * This flow is never updated, so the preview always renders the loading state.
     */
    override val uiState: StateFlow<UiState<List<FlexibleComposeItem>>> =
        MutableStateFlow(
            value = UiState.Loading(null),
        )

    /**
     * A search field that accepts any text, as the view model's.
     */
    override val textFieldContract = TextFieldContractImpl(
        null,
        coroutineScope = coroutineScope,
        validation = { null },
    )

    override val unauthorizedContract: UnauthorizedContract = PreviewUnauthorizedContract

    /**
     * Pin and unpin taps leave the preview state unchanged, since nothing here writes to uiState.
     */
    override fun pinSport(sport: Sport) = Unit

    override fun unpinSport(sport: Sport) = Unit

    /**
     * Selections and error actions are ignored, so no refresh or id change can happen in a
     * preview.
     */
    override fun onSportsSelected(sportIds: ArrayList<Int>) = Unit

    override fun onActionSelected(action: Action) = Unit

}
