/*
 * Builds the game screen's top-bar slot as a composable lambda. While content is not hidden, it
 * collects the view model's balance with lifecycle awareness and shows BaseWGTopBar. The bar gets
 * a refresh action bound to the view model and, in QA builds only, a back action.
 */
package com.work.app.ui.wgFlow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.IS_QA
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.TextWrapper

@Suppress("FunctionName")
@Composable
fun BaseWGContentContent(
    viewModel: WGViewModel,
    title: TextWrapper,
    navigation: AbstractWGDestination,
    isBalanceVisible: Boolean,
    iconFormat: ToolbarIconFormat,
    containerColor: State<Color>,
    isContentHidden: MutableState<Boolean>,
    currentWgUrlToRequest: MutableState<String?>,
): @Composable () -> Unit {

    // isContentHidden.value is read inside the returned lambda. Toggling it therefore recomposes
    // the slot where the lambda is called, and no new lambda is needed.
    return {
        if (!isContentHidden.value) {
            val ftBalance = viewModel.balanceState.collectAsStateWithLifecycle()

            var openFTForm: (() -> Unit)? = null
            // openFTForm stays null outside QA builds. In QA it only clears currentWgUrlToRequest.
            if (IS_QA) {
                // With no keys, remember keeps the first lambda, which captures the
                // currentWgUrlToRequest holder seen at that point.
                val cFunction = remember<() -> Unit> { { currentWgUrlToRequest.value = null } }
                openFTForm = cFunction
            }

            // Keeping one instance gives BaseWGTopBar a stable callback across recompositions. The
            // viewModel key means a different view model gets a new RefreshFunction.
            val refreshFunction = remember(viewModel) { RefreshFunction(viewModel = viewModel) }

            BaseWGTopBar(
                title = title,
                balance = ftBalance.value,
                onBackClick = openFTForm,
                topBarListener = navigation,
                isBalanceVisible = isBalanceVisible,
                onRefreshClicked = refreshFunction,
                toolbarIconFormat = iconFormat,
                toolbarBackgroundColorState = containerColor,
            )
        }

    }
}
