/*
 * Holds reusable trailing-slot lambdas for the top bars and two Compose previews that render them.
 * Each icon lambda draws a ToolbarIcon with a search or refresh drawable and a remembered no-op
 * click, while the empty lambdas draw nothing. PreviewColumn stacks four BaseTopBarWithTitle bars
 * and PreviewColumnB stacks four BaseTopBarWithContent bars. Each bar gets a different
 * ToolbarIconFormat and background color, and most get one of the icon lambdas, so the variants
 * can be compared side by side.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.colors.toolbarAltContentColor
import com.work.app.uiCoreCompose.theme.colors.toolbarContentColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object BaseTopBarComposables {
    /**
     * Empty lambdas that match the trailing-slot type, a RowScope receiver plus an icon color, and
     * draw nothing. As object-level vals, each is created once, so passing one keeps the same
     * instance across recompositions.
     */
    val emptyRowContent1: @Composable RowScope.(iconColor: Color) -> Unit = {}

    val emptyRowContent2: @Composable RowScope.(iconColor: Color) -> Unit = {}

    val emptyRowContent3: @Composable RowScope.(iconColor: Color) -> Unit = {}

    private val unusedRowContent1: @Composable RowScope.(iconColor: Color) -> Unit = {}

    val emptyRowContent4: @Composable RowScope.(iconColor: Color) -> Unit = {}

    val emptyRowContent5: @Composable RowScope.(iconColor: Color) -> Unit = {}

    private val unusedRowContent2: @Composable RowScope.(iconColor: Color) -> Unit = {}

    private val unusedRowContent3: @Composable RowScope.(iconColor: Color) -> Unit = {}

    /**
     * Draws the search drawable as a ToolbarIcon. remember keeps one no-op click lambda per call
     * site in the composition, so onClick is the same instance on every recomposition. The
     * tintColor argument is not passed on.
     */
    val contentBarSearchIcon: (@Composable RowScope.(tintColor: Color) -> Unit) = {
        ToolbarIcon(
            iconRes = R.drawable.ic_search,
            onClick = remember {
                {}
            }
        )
    }

    /**
     * Same pattern with the refresh drawable. PreviewColumnB uses it as the trailing slot of the
     * CLOSE bar.
     */
    val contentBarRefreshIcon: (@Composable RowScope.(tintColor: Color) -> Unit) = {
        ToolbarIcon(
            iconRes = R.drawable.ic_refresh,
            onClick = remember {
                {}
            }
        )
    }

    /**
     * Same body as contentBarSearchIcon. PreviewColumnB attaches it to the BACK_BUTTON bar.
     */
    val contentBarBackSearchIcon: (@Composable RowScope.(tintColor: Color) -> Unit) = {
        ToolbarIcon(
            iconRes = R.drawable.ic_search,
            onClick = remember {
                {}
            }
        )
    }

    /**
     * Search icon for the title-bar previews, built like contentBarSearchIcon. PreviewColumn gives
     * it to the BURGER_BUTTON bar.
     */
    val titleBarSearchIcon: (@Composable RowScope.(tintColor: Color) -> Unit) = {
        ToolbarIcon(
            iconRes = R.drawable.ic_search,
            onClick = remember {
                {}
            }
        )
    }

    /**
     * Refresh icon that PreviewColumn pairs with the CLOSE title bar.
     */
    val titleBarRefreshIcon: (@Composable RowScope.(tintColor: Color) -> Unit) = {
        ToolbarIcon(
            iconRes = R.drawable.ic_refresh,
            onClick = remember {
                {}
            }
        )
    }

    /**
     * Search icon that PreviewColumn pairs with the BACK_BUTTON title bar.
     */
    val titleBarBackSearchIcon: (@Composable RowScope.(tintColor: Color) -> Unit) = {
        ToolbarIcon(
            iconRes = R.drawable.ic_search,
            onClick = remember {
                {}
            }
        )
    }

    /**
     * Rendered by the Compose preview tooling. The Column spaces the bars 12 dp apart and centers
     * them horizontally, so differences in width between variants are visible.
     */
    @Preview
    @Composable
    private fun PreviewColumn() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses a string-resource title with the burger format on light gray. onNavigate gets a
            // remembered no-op, so the bar receives the same callback on each recomposition.
            BaseTopBarWithTitle(
                onBalanceHiddenChanged = {},
                title = stringResource(R.string.main_),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.BURGER_BUTTON,
                backgroundColorState = PreviewObjects.rememberColorState(Color.LightGray),
                onNavigate = remember {
                    {}
                },
                trailingContent = titleBarSearchIcon,
                balanceState = PreviewObjects.balanceState
            )

            // Uses a long literal title instead of a string resource, on the brand color, to show
            // how the bar lays out a title that may not fit.
            BaseTopBarWithTitle(
                onBalanceHiddenChanged = {},
                title = "Очень длинное название какой-то веб игры",
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.CLOSE,
                backgroundColorState = PreviewObjects.rememberColorState(
                    AppTheme.appColorScheme.brand
                ),
                onNavigate = remember {
                    {}
                },
                trailingContent = titleBarRefreshIcon,
                balanceState = PreviewObjects.balanceState
            )

            BaseTopBarWithTitle(
                onBalanceHiddenChanged = {},
                title = stringResource(R.string.main_),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
                backgroundColorState = PreviewObjects.rememberColorState(
                    toolbarContentColor
                ),
                onNavigate = remember {
                    {}
                },
                trailingContent = titleBarBackSearchIcon,
                balanceState = PreviewObjects.balanceState
            )

            // Copies the shared preview balance state with the first field of balanceTextState set
            // to true. It omits trailingContent, so the bar's default for that slot applies.
            BaseTopBarWithTitle(
                onBalanceHiddenChanged = {},
                title = stringResource(R.string.main_),
                balanceState = PreviewObjects.balanceState.copy(
                    balanceTextState = PreviewObjects.balanceState.balanceTextState.copy(
                        true
                    )
                ),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.NOTHING,
                backgroundColorState = PreviewObjects.rememberColorState(
                    toolbarAltContentColor
                ),
                onNavigate = remember {
                    {}
                },
            )
        }
    }

    /**
     * Uses the same four formats and colors as PreviewColumn, but for BaseTopBarWithContent, which
     * is called without onNavigate or onBalanceHiddenChanged.
     */
    @Preview
    @Composable
    private fun PreviewColumnB() {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BaseTopBarWithContent(
                title = stringResource(R.string.main_),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.BURGER_BUTTON,
                backgroundColorState = PreviewObjects.rememberColorState(Color.LightGray),
                trailingContent = contentBarSearchIcon,
                balanceState = PreviewObjects.balanceState
            )

            BaseTopBarWithContent(
                title = "Очень длинное название какой-то веб игры",
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.CLOSE,
                backgroundColorState = PreviewObjects.rememberColorState(
                    AppTheme.appColorScheme.brand
                ),
                trailingContent = contentBarRefreshIcon,
                balanceState = PreviewObjects.balanceState
            )

            BaseTopBarWithContent(
                title = stringResource(R.string.main_),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.BACK_BUTTON,
                backgroundColorState = PreviewObjects.rememberColorState(
                    toolbarContentColor
                ),
                trailingContent = contentBarBackSearchIcon,
                balanceState = PreviewObjects.balanceState
            )

            // Mirrors the last title-bar preview: a copied balance state with the first
            // balanceTextState field set to true and no trailing content.
            BaseTopBarWithContent(
                title = stringResource(R.string.main_),
                balanceState = PreviewObjects.balanceState.copy(
                    balanceTextState = PreviewObjects.balanceState.balanceTextState.copy(
                        true
                    )
                ),
                topBarListener = PreviewObjects.topBarListener,
                toolbarIconFormat = ToolbarIconFormat.NOTHING,
                backgroundColorState = PreviewObjects.rememberColorState(
                    toolbarAltContentColor
                ),
            )
        }
    }
}
