/*
 * Implements the explore screen contract with fixed content. The real mapper runs once over
 * fakeNetworkTraffic for id "fake_2", and the result is wrapped in a MutableStateFlow that nothing
 * updates. share and onRetry do nothing; only search visibility and text respond.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.impl

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.fakeNetworkTraffic
import com.work.app.storage.UISettings
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.preview.PreviewActualContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class PreviewNVExploreHttpDataContract(
    strategy: ExploreHttpDataStrategy,
    uiSettings: UISettings,
    actualContextProvider: PreviewActualContextProvider,
    coroutineScope: CoroutineScope,
) : NVExploreHttpDataContract {
    private val coroutineScope = coroutineScope
    private val isSearchVisible = mutableStateOf(false)
    private val searchTextField = TextFieldContractImpl(coroutineScope)

    /**
     * Mapped once with isMapping false and an empty query, so there is no loading state and typed
     * text does not filter the content.
     */
    override val uiState: StateFlow<ContentUiState> =
        NVExploreHttpDataContentMapperImpl(uiSettings, actualContextProvider)
            .map(
                id = "fake_2",
                isMapping = false,
                query = "",
                lastUrl = "",
                strategy = strategy,
                networkTraffic = fakeNetworkTraffic,
            )
            .let { MutableStateFlow(it) }

    override val searchVisible: State<Boolean> = isSearchVisible

    override val textFieldContract: TextFieldContractImpl = searchTextField

    override fun share() {}

    override fun onRetry() {}

    /**
     * There is no guard here: the field hides at once and its text is cleared 500 ms later on the
     * supplied scope.
     */
    override fun stopSearch() {
        isSearchVisible.value = false
        coroutineScope.launch {
            delay(500)
            searchTextField.setText("")
        }
    }

    /**
     * Each call clears the text, even if search is already visible.
     */
    override fun startSearch() {
        searchTextField.setText("")
        isSearchVisible.value = true
    }
}
