/*
 * Backs the deep link examples screen: it holds the search text, the search visibility and the
 * selected keywords, and derives the shown content from them through the mapper. The keywords
 * dialog writes into appliedKeyWords and the text field writes into searchField, and contentState
 * and selectedCount follow those flows. Other actions open dialogs, navigate back, or write every
 * prepared example to a temporary JSON file and pass it to the share screen.
 */
package com.work.app.ui.deepLinksExampleFlow.impl

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.work.app.deepLink.DeepLinkExample
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.FileBundle
import com.work.app.model.FilterResetType
import com.work.app.model.navCmd.PopupNavCmd
import com.work.app.model.navCmd.ShareFileNavCmd
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExampleContentMapper
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesContract
import com.work.app.ui.deepLinksExampleFlow.model.ContentUiState
import com.work.app.ui.deepLinksExampleFlow.model.ShareElement
import com.work.app.ui.deepLinksExampleFlow.model.toShareElement
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.InfoCDR
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.KeyWordsCDR
import com.work.app.util.combineStateFlow2
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class DeepLinksExamplesViewModel(
    private val application: Application,
    private val errorMessageHandler: ErrorMessageHandler,
    private val deepLinksExampleContentMapper: DeepLinksExampleContentMapper
) : BaseComposeViewModel(),
    DeepLinksExamplesContract {

    /**
     * encodeDefaults makes properties that still hold their default values appear in the shared
     * JSON.
     */
    private val json: Json = Json {
        encodeDefaults = true
    }

    private val searchVisible: MutableState<Boolean> = mutableStateOf(value = false)

    private val appliedKeyWords: MutableStateFlow<Set<String>> = MutableStateFlow(value = emptySet())

    /**
     * This must be declared before contentState, because that initializer reads its textValue.
     * Reordering would give combineStateFlow2 a field that is not yet initialized.
     */
    private val searchField: TextFieldContractImpl = TextFieldContractImpl(
        coroutineScope = this
    )

    /**
     * Read once, at construction. It is the mapper's count of variants, not of examples.
     */
    internal val totalCount: Int = deepLinksExampleContentMapper.getDisplayFormat().totalCount

    /**
     * combineStateFlow2 pairs the current search text with the applied keywords and maps them
     * through buildContentState, which takes them in that order.
     */
    internal val contentState: StateFlow<ContentUiState> = combineStateFlow2(
        searchField.textValue,
        appliedKeyWords,
        deepLinksExampleContentMapper::buildContentState
    )

    /**
     * The initial value is the current selection size, so selectedCount is correct even before a
     * collector starts the WhileSubscribed sharing.
     */
    private val selectedNumberOfKeyWordsState: StateFlow<Int> = appliedKeyWords
        .map { it.size }
        .stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = appliedKeyWords.value.size
        )

    val searchVisibleState: State<Boolean> get() {
        return searchVisible
    }

    val searchFieldContract: TextFieldContractImpl get() {
        return searchField
    }

    val selectedCount: StateFlow<Int> get() {
        return selectedNumberOfKeyWordsState
    }

    /**
     * The key words dialog writes its selection straight into appliedKeyWords.
     */
    fun onOpenKeyWords() {
        // The dialog gets the mapper's ordered keyword list.
        ComposeDialogRoutingBridge.showDialogOnLastHost(
            KeyWordsCDR(
                keyWords = deepLinksExampleContentMapper.buildItems(),
                isInteractive = true,
                applyKeyWordsFlow = appliedKeyWords
            )
        )
    }

    override fun startSearch() {
        // Calling this while search is already shown does nothing, so text typed so far is kept.
        if (searchVisible.value) {
            return
        }
        searchField.setText(value = "")
        searchVisible.value = true
    }

    override fun onBack() {
        navigate(navCmd = PopupNavCmd())
    }

    override fun onResetFilter(type: FilterResetType) {
        // Only the search text is cleared, whatever the type; the applied keywords stay.
        searchField.setText(value = "")
    }

    override fun onDeepLinkSelected(deepLinkExample: DeepLinkExample) {
        ComposeDialogRoutingBridge
            .showDialogOnLastHost(
                route = InfoCDR(
                    deepLinkExample = deepLinkExample
                )
            )
    }

    override fun share() {
        launch {
            runCatching {
                val fileName = "deeplinks_com_248.0_(1025)"
                // createTempFile adds a unique part to the name, so repeated shares do not
                // overwrite each other. The file goes in the app's cache directory.
                val file = File.createTempFile(fileName, ".json", application.cacheDir)
                FileOutputStream(file, true).use { outputStream ->
                val shareElements: List<ShareElement> = deepLinksExampleContentMapper.getDisplayFormat()
                    .list
                    .map { it.toShareElement() }
                // The JSON holds every example in display order, whatever the current search or
                // keyword selection.
                val jsonText = json.encodeToString(shareElements)
                outputStream.write(jsonText.toByteArray())
                outputStream.flush()
                }

                FileBundle(
                    file = file,
                    name = file.name,
                    mimeType = "application/json"
                )
            }.onSuccess { bundle ->
                navigate(
                    navCmd = ShareFileNavCmd(
                        titleText = bundle.name,
                        fileBundle = bundle
                    )
                )
            }.onFailure {
                // Any exception from creating, writing or serializing ends here as an error
                // message, and no share screen opens.
                showError(errorMessage = errorMessageHandler.toErrorMessage(it))
            }
        }
    }

    fun hideSearch() {
        if (!searchVisible.value) {
            return
        }
        searchVisible.value = false
        // Clearing the text after hiding makes the list show all keyword-filtered examples again.
        searchField.setText(value = "")
    }

}
