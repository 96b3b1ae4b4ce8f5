/*
 * Builds the appearance settings screen: a scaffold with a titled top bar and a vertically
 * scrolling column of picker sections for theme, match card type, navigation menu style and, when
 * offered, payment list style. The view state is collected once in the column and handed whole to
 * every section. Each section reads only its own boolean flags to mark cards as selected, and
 * sends taps back through a method reference on the view model. A tap therefore changes nothing on
 * screen by itself; the new selection shows only after the view model emits a state with the
 * matching flag set and the column recomposes.
 */
package com.work.app.ui.appearanceSettingsFlow

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.PaymentListStyle
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.UIMatchCardType
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.ui.appearanceSettingsFlow.impl.AppearanceSettingsViewModel
import com.work.app.uiCoreCompose.components.appearanceCard.AppearanceCard
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.ExtraLarge
import com.work.app.uiCoreCompose.theme.General
import com.work.app.uiCoreCompose.theme.Large
import com.work.app.uiCoreCompose.theme.Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The outer modifier goes to the scaffold, while the content lambda declares its own local
 * modifier of the same name for the column. The top bar gets the State holding its colour, not the
 * colour itself, so this function never reads that colour and reading it is left to the top bar.
 */
@Composable
internal fun AppearanceSettingsContent(
    modifier: Modifier,
    viewModel: AppearanceSettingsViewModel,
    topBarListener: AppearanceSettingsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) = BaseScaffold(
    modifier = modifier,
    topBar = {
        BaseTopBarWithContent(
            title = stringResource(
                id = R.string.appearance
            ),
            topBarListener = topBarListener,
            toolbarIconFormat = toolbarIconFormat,
            backgroundColorState = topBarBackgroundColorState,
        )
    }
) { innerPadding ->

    val modifier: Modifier = Modifier
        .padding(
            paddingValues = innerPadding,
        )
        .fillMaxWidth()
        .verticalScroll(
            rememberScrollState()
        )
        .padding(
            start = General,
            top = ExtraLarge,
            end = General,
            bottom = Large + LocalBottomContentHeight.current,
        )

    // Setting the minimum interactive size to zero stops Material 3 components inside from being
    // padded up to the default minimum touch target, so they keep the sizes given here, such as
    // the 98 dp card widths.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides 0.dp
    ) {
        // Modifier order matters here. Scaffold padding comes before the vertical scroll, so the
        // viewport stays clear of the top bar. The second padding comes after it, so those insets
        // scroll with the content. The bottom inset adds Large to LocalBottomContentHeight, so the
        // last section can be scrolled clear of that extra height.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(ExtraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The state is collected inside the column, so new states recompose this column and
            // every section that reads them. Collection runs only while the lifecycle is at least
            // STARTED.
            val state: AppearanceSettingsViewState by viewModel.viewState.collectAsStateWithLifecycle()

            // Each section gets the whole state and picks out its own flags; the method reference
            // is the only route from a tapped card back to the view model.
            ThemeSection(
                modifier = Modifier
                    .fillMaxWidth(),
                state = state,
                onThemeSelected = viewModel::wannaChangeUITheme,
            )

            // Sections appear in this order: theme, match view, menu, then payment list last
            // because it is optional.
            MatchViewSection(
                modifier = Modifier
                    .fillMaxWidth(),
                state = state,
                onMatchTypeSelected = viewModel::wannaChangeUIMatchCardType,
            )

            // Unlike the other sections, this one is not given fillMaxWidth, so it uses its
            // default empty modifier and is placed by the column's centre alignment.
            MenuPositionSection(
                viewState = state,
                onMenuAppearanceSelected = viewModel::wannaChangeUINavigationStyle,
            )

            // Payment list style is shown only when a choice is available.
            if (state.isPaymentListChoiceAvailable) {
                // When the flag is false the section leaves composition entirely, so its row's
                // remembered scroll position is dropped and starts again at zero when it comes
                // back.
                PaymentListStyleSection(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = state,
                    onPaymentListStyleSelected = viewModel::wannaChangePaymentListStyle,
                )
            }
        }
    }
}

/**
 * Offers three theme cards (light, dark, system), each of which calls the callback with a fixed
 * UITheme value.
 */
@Composable
private fun ThemeSection(
    modifier: Modifier,
    state: AppearanceSettingsViewState,
    onThemeSelected: (UITheme) -> Unit,
) {
    // The size is remembered without keys, so it is built once for this call site and reused on
    // every recomposition.
    val cardSize: DpSize = remember {
        DpSize(
            width = 98.dp,
            height = 106.dp,
        )
    }

    // Large is used both between the title and the row and between cards in the row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = Large
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Test tags let Compose UI tests look up nodes by string, so renaming a tag changes what
        // such a lookup has to use.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = Medium,
                )
                .testTag(
                    tag = "text:appearance_theme"
                ),
            text = stringResource(
                id = R.string.app_theme
            ),
            color = AppTheme.appColorScheme.textPrimary,
            style = AppTheme.textStyles.medium2,
        )

        // The row can scroll sideways when its cards are wider than the available space; each of
        // the four sections has its own remembered scroll state.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = Large,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The start padding on the first card and the end padding on the last lie inside the
            // scrolling content, so these insets move with the cards as the row scrolls. The
            // middle card has none.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        start = General,
                    )
                    .testTag(
                        tag = "button:theme_light"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceThemeLight),
                label = stringResource(id = R.string.light),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isThemeLightChecked,
                onChecked = { onThemeSelected(UITheme.LIGHT) },
            )

            // The image resource comes from the theme's drawable configuration rather than a fixed
            // drawable id. The card's selected look follows only isThemeDarkChecked.
            AppearanceCard(
                modifier = Modifier
                    .testTag(
                        tag = "button:theme_dark"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceThemeDark),
                label = stringResource(id = R.string.dark),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isThemeDarkChecked,
                onChecked = { onThemeSelected(UITheme.DARK) },
            )

            // The cards do not coordinate with one another; which ones look selected depends
            // entirely on the three theme flags in the state.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        end = General,
                    )
                    .testTag(
                        tag = "button:theme_system"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceThemeSystem),
                label = stringResource(id = R.string.system),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isThemeSystemChecked,
                onChecked = { onThemeSelected(UITheme.SYSTEM) },
            )
        }
    }
}

/**
 * Offers two payment list styles, tiles and list, with the same title, row and card layout as the
 * theme section.
 */
@Composable
private fun PaymentListStyleSection(
    modifier: Modifier,
    state: AppearanceSettingsViewState,
    onPaymentListStyleSelected: (PaymentListStyle) -> Unit,
) {
    // Same 98 by 106 dp size as the theme cards.
    val cardSize: DpSize = remember {
        DpSize(
            width = 98.dp,
            height = 106.dp,
        )
    }

    // This column is the section's root and takes the full-width modifier passed in by the screen.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = Large
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title text is styled and padded exactly as in the other three sections.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = Medium,
                )
                .testTag(
                    tag = "text:appearance_payment_list"
                ),
            text = stringResource(
                id = R.string.payment_list_style_title
            ),
            color = AppTheme.appColorScheme.textPrimary,
            style = AppTheme.textStyles.medium2,
        )

        // With only two cards, the first takes the start inset and the second the end inset.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = Large,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Images here come from rememberPaymentListStylePainter, keyed by the style, instead
            // of painterResource with an id from the theme's drawable configuration as in the
            // other sections.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        start = General,
                    )
                    .testTag(
                        tag = "button:payment_list_tiles"
                    ),
                image = rememberPaymentListStylePainter(PaymentListStyle.TILES),
                label = stringResource(id = R.string.payment_list_style_tiles),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isPaymentListTilesChecked,
                onChecked = { onPaymentListStyleSelected(PaymentListStyle.TILES) },
            )

            // The tag and state flag say "rows", but the value sent is PaymentListStyle.LIST; keep
            // all three in step when changing any of them.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        end = General,
                    )
                    .testTag(
                        tag = "button:payment_list_rows"
                    ),
                image = rememberPaymentListStylePainter(PaymentListStyle.LIST),
                label = stringResource(id = R.string.payment_list_style_list),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isPaymentListRowsChecked,
                onChecked = { onPaymentListStyleSelected(PaymentListStyle.LIST) },
            )
        }
    }
}

/**
 * Offers three match card types: classic, compact and modern. Each card maps to one
 * UIMatchCardType value and one state flag.
 */
@Composable
private fun MatchViewSection(
    modifier: Modifier,
    state: AppearanceSettingsViewState,
    onMatchTypeSelected: (UIMatchCardType) -> Unit,
) {
    // These cards are 104 dp tall, 2 dp shorter than the theme and payment cards.
    val cardSize: DpSize = remember {
        DpSize(
            width = 98.dp,
            height = 104.dp,
        )
    }

    // This column's modifier comes from the caller, which passes fillMaxWidth.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = Large
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title text comes from the displaying_matches string resource and is tagged
        // "text:appearance_match_view".
        Text(
            modifier = Modifier
                .padding(
                    horizontal = Medium,
                )
                .testTag(
                    tag = "text:appearance_match_view"
                ),
            text = stringResource(
                id = R.string.displaying_matches
            ),
            color = AppTheme.appColorScheme.textPrimary,
            style = AppTheme.textStyles.medium2,
        )

        // Spacing and scroll behave as in the theme row.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = Large,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection follows isMatchTypeClassicChecked, and a tap sends CLASSIC.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        start = General,
                    )
                    .testTag(
                        tag = "button:match_view_classic"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceMatchClassic),
                label = stringResource(id = R.string.classic),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isMatchTypeClassicChecked,
                onChecked = { onMatchTypeSelected(UIMatchCardType.CLASSIC) },
            )

            // As the middle card, this one has no edge padding.
            AppearanceCard(
                modifier = Modifier
                    .testTag(
                        tag = "button:match_view_compact"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceMatchCompact),
                label = stringResource(id = R.string.compact),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isMatchTypeCompactChecked,
                onChecked = { onMatchTypeSelected(UIMatchCardType.COMPACT) },
            )

            // The end inset mirrors the classic card's start inset.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        end = General,
                    )
                    .testTag(
                        tag = "button:match_view_modern"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceMatchModern),
                label = stringResource(id = R.string.modern),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = state.isMatchTypeModernChecked,
                onChecked = { onMatchTypeSelected(UIMatchCardType.MODERN) },
            )
        }
    }
}

/**
 * Internal rather than private, with a default modifier, and its state parameter is named
 * viewState instead of state.
 */
@Composable
internal fun MenuPositionSection(
    modifier: Modifier = Modifier,
    viewState: AppearanceSettingsViewState,
    onMenuAppearanceSelected: (UINavigationStyle) -> Unit,
) {
    // At 112 dp, these are the tallest cards on the screen.
    val cardSize: DpSize = remember {
        DpSize(
            width = 98.dp,
            height = 112.dp,
        )
    }

    // With the default modifier this column wraps its content instead of filling the width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = Large
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title uses the plain menu string resource, tagged "text:appearance_menu_position".
        Text(
            modifier = Modifier
                .padding(
                    horizontal = Medium,
                )
                .testTag(
                    tag = "text:appearance_menu_position"
                ),
            text = stringResource(
                id = R.string.menu
            ),
            color = AppTheme.appColorScheme.textPrimary,
            style = AppTheme.textStyles.medium2,
        )

        // As in the other sections, the two cards scroll sideways if they do not fit.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                space = Large,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tag says "menu_left" while the value sent is BURGER_MENU and the label is the
            // side menu string.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        start = General,
                    )
                    .testTag(
                        tag = "button:menu_left"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceNavStyleBurger),
                label = stringResource(id = R.string.side_menu),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = viewState.isMenuBurgerChecked,
                onChecked = { onMenuAppearanceSelected(UINavigationStyle.BURGER_MENU) },
            )

            // A tap sends BOTTOM_MENU; selection follows isMenuBottomChecked only.
            AppearanceCard(
                modifier = Modifier
                    .padding(
                        end = General,
                    )
                    .testTag(
                        tag = "button:menu_bottom"
                    ),
                image = painterResource(AppTheme.drawableConfiguration.appearance.appearanceNavStyleBottom),
                label = stringResource(id = R.string.bottom_menu),
                size = cardSize,
                padding = PaddingValues(
                    bottom = 9.dp,
                ),
                selected = viewState.isMenuBottomChecked,
                onChecked = { onMenuAppearanceSelected(UINavigationStyle.BOTTOM_MENU) },
            )
        }
    }
}
