/*
 * Turns a category click into a coroutine in the given scope that calls stakesListCallback with
 * the view model and the visibility state.
 */
package com.work.app.ui.matchFlow.ui.stakes_page

import androidx.compose.runtime.MutableState
import com.work.api.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StakesCategoryCallback(
    val scope: CoroutineScope,
    val viewModel: StakesPageViewModel,
    val isVisibleState: MutableState<Boolean>
) : (Category) -> Unit {

    override fun invoke(category: Category) {

        // launch returns at once, so invoke never blocks the clicking caller, and the work is
        // cancelled along with the scope.
        scope.launch {

            stakesListCallback(
                viewModel = viewModel,
                category = category,
                isVisibleState = isVisibleState
            )

        }

    }

}
