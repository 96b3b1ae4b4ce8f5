/*
 * Draws the language settings screen: a scaffold with a titled top bar and a body driven by the
 * view model's viewItems state. On success the items appear in a lazy column whose callback
 * handles both item clicks and error-view actions. While loading, three placeholder rows are shown
 * instead. Clicking a language that differs from the current one changes it at once when the
 * coupon is empty; otherwise an alert appears first, and the change runs only through its
 * confirmation lambda.
 */
package com.work.app.ui.languageSettingsFlow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.common.event.ListSimpleClick
import com.work.app.ui.common.item.ListSimpleIslandLoadItem
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithTitle
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.model.ServerLanguage
import com.work.app.model.Action
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchWithActivity
import java.io.Serializable

@Composable
fun LanguageSettingsContent(
    modifier: Modifier,
    viewModel: LanguageSettingsViewModel,
    topBarListener: LanguageSettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // The top bar shows no balance, because balanceState is null, and onBalanceHiddenChanged is a
    // no-op.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithTitle(
                title = stringResource(R.string.language_selection),
                balanceState = null,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                onBalanceHiddenChanged = {}
            )
        },
    ) { innerPadding ->
        val viewItems = viewModel.viewItems.collectAsStateWithLifecycle()
        // Read here during composition, because the remembered callback below cannot read
        // composition locals when a click happens.
        val context = LocalContext.current
        // UiStateContainer picks success or loading content from the current state; the view model
        // also serves as its actionListener and unauthorizedContract.
        UiStateContainer(
            uiState = viewItems.value,
            successContent = { data ->
                val callback = remember {
                    // remember has no keys, so one object serves as the list callback across
                    // recompositions and keeps the context and view model it captured first.
                    object : ActionListener, ListSimpleClick<Serializable> {

                        override fun onActionSelected(action: Action) {
                            // The action is dispatched against the activity found from the
                            // context, with viewModel.reload() passed as the lambda argument.
                            action.dispatchWithActivity(
                                context.findActivity(),
                                { viewModel.reload() }
                            )
                        }

                        override fun onItemClick(serializable: Serializable) {
                            // Clicks on items that are not a ServerLanguage are ignored.
                            val serverLanguage = serializable as? ServerLanguage ?: return
                            val settingsLanguage = viewModel.languageSettings.languageFlow.value

                            // Re-selecting the current language does nothing: if the setting is
                            // already equal to serverLanguage.language, no change or dialog
                            // happens.
                            if (settingsLanguage != serverLanguage.language) {
                                val coupon = viewModel.couponRepository.coupon

                                // For example, a coupon of size 0 changes the language directly,
                                // while a size of 2 shows the alert, and changeLanguage then runs
                                // only from the alert's lambda.
                                if (coupon.size == 0) {
                                    viewModel.changeLanguage(serverLanguage)
                                } else {
                                    viewModel.showAlertDialog { viewModel.changeLanguage(serverLanguage) }
                                }
                            }
                        }
                    }
                }

                FlexibleLazyColumn(
                    items = data,
                    callback = callback,
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        start = contentHorizontalPadding,
                        top = contentVerticalPadding,
                        end = contentHorizontalPadding,
                        bottom = LocalBottomContentHeight.current + contentVerticalPadding
                    )
                )
            },
            loadingContent = {
                LanguageSettingsPreview()
            },
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            unauthorizedContract = viewModel.unauthorizedContract,
            actionListener = viewModel
        )
    }
}

/**
 * Loading placeholder made of three island rows with keys "1", "2" and "3" and heights of 280, 170
 * and 230 dp.
 */
@Composable
private fun LanguageSettingsPreview() {
    // Remembered so the placeholder list is built once, not on every recomposition.
    val items = remember {
        listOf(
            ListSimpleIslandLoadItem("1", 280.dp),
            ListSimpleIslandLoadItem("2", 170.dp),
            ListSimpleIslandLoadItem("3", 230.dp)
        )
    }
    // callback is null, so the placeholder rows take no clicks; the padding matches the success
    // list, so the layout does not shift when the data arrives.
    FlexibleLazyColumn(
        items = items,
        callback = null,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = contentHorizontalPadding,
            top = contentVerticalPadding,
            end = contentHorizontalPadding,
            bottom = LocalBottomContentHeight.current + contentVerticalPadding
        )
    )
}
