/*
 * Passes TabRowDefaults.a a modifier that scope.a builds from pagerState.j(), along with height 2
 * and indicatorColor. TabsContent highlights text by the same pagerState.j() value, so the
 * indicator and the highlighted text follow one index.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.theme.colors.indicatorColor

internal class TabsIndicator(
    val pagerState: PagerState,
) : Function3<TabIndicatorScope, Composer, Int, Unit> {

    override fun invoke(scope: TabIndicatorScope, composer: Composer, changed: Int) {

        val height = 2f
        val color = indicatorColor

        TabRowDefaults.a(
            scope.a(
                Modifier,
                pagerState.j(),
                false
            ),
            height,
            color,
            composer,
            432
        )
    }
}
