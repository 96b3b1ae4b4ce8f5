/*
 * Renders a collapsible bonuses card and animates it in and out. The stateful overload unwraps a
 * Compose State and passes the plain BonusesUiState to the stateless composable. The card is shown
 * only while the bonus list has entries. A clickable header with a rotating chevron sits above a
 * row of bonuses that appears only while isExpanded is true. Clicks on the header and on the row
 * items go to the same BonusesContract, and expansion is read only from the UI state.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.uiCoreCompose.zeroPadding
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.impl.PreviewBonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.composables.verticalSpacerG
import com.work.app.uiCoreCompose.composables.verticalSpacerI
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.titleTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The card and the expanded list both use this. It fades only to half opacity while collapsing
 * upward, so content stays partly visible until the shrink ends.
 */
private val exitTransition: ExitTransition =
    fadeOut(targetAlpha = 0.5f) +
            shrinkVertically(shrinkTowards = Alignment.Top)
/**
 * Mirrors exitTransition: it starts at half opacity and grows downward from the top edge.
 */
private val enterTransition: EnterTransition =
    fadeIn(initialAlpha = 0.5f) +
            expandVertically(expandFrom = Alignment.Top)

/**
 * Reads State.value during composition, so every change to the state recomposes the card with the
 * new snapshot.
 */
@Composable
fun BonusesComponentWithState(
    modifier: Modifier,
    bonusesUiState: State<BonusesUiState>,
    bonusesContract: BonusesContract,
    contentPadding: PaddingValues = zeroPadding,
) {
    BonusesComponent(
        modifier,
        bonusesUiState.value,
        bonusesContract,
        contentPadding
    )
}

/**
 * Stateless renderer. All visibility and rotation follow bonusesUiState, and user actions are only
 * forwarded to bonusesContract.
 */
@Composable
fun BonusesComponent(
    modifier: Modifier,
    bonusesUiState: BonusesUiState,
    bonusesContract: BonusesContract,
    contentPadding: PaddingValues = zeroPadding,
) {
    // An empty list hides the whole card, including its padding, and plays exitTransition when the
    // list empties.
    AnimatedVisibility(
        visible = bonusesUiState.list.isNotEmpty(),
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // Padding comes before clip and background, so contentPadding leaves a margin outside the
        // rounded container instead of padding inside it.
        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.appColorScheme.container),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The whole header area forwards clicks to onRetry. Nothing here flips isExpanded, so
            // the card only expands once the contract's side produces a new state.
            Column(
                Modifier
                    .smartClickable(onClick = bonusesContract::onRetry)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Top gap inside the header. The matching bottom gap is set by the AnimatedContent
                // below.
                verticalSpacerI()
                Row(
                    modifier = Modifier
                        .padding(horizontal = spacingMedium)
                        .wrapContentSize(),
                    horizontalArrangement = Arrangement.spacedBy(spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Animates between 0 and -180 degrees over 400 ms. When isExpanded turns true,
                    // the chevron makes a half turn counterclockwise. Collapsing mid-animation
                    // reverses from the current angle.
                    val angle by animateFloatAsState(
                        targetValue = if (bonusesUiState.isExpanded) -180f else 0f,
                        animationSpec = tween(durationMillis = 400),
                        label = "See all bonuses rotation"
                    )

                    Text(
                        text = stringResource(R.string.you_can_use_bonuses),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = titleTextStyle,
                    )
                    Icon(
                        painterResource(R.drawable.ic_chevron),
                        "See all bonuses",
                        Modifier.size(16.dp).rotate(angle),
                        tint = AppTheme.appColorScheme.textPrimary
                    )
                }
                AnimatedContent(
                    targetState = bonusesUiState.isExpanded,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                ) { showBonuses ->
                    if (showBonuses) verticalSpacerG() else verticalSpacerI()
                }
            }
            // The bonus row appears only while expanded. It sits outside the clickable header, so
            // taps on items don't reach onRetry.
            AnimatedVisibility(
                visible = bonusesUiState.isExpanded,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                enter = enterTransition,
                exit = exitTransition
            ) {
                // Takes the contract as its item callback. The padding has no top value because
                // the spacer above already separates the row from the header.
                FlexibleLazyRow(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    items = bonusesUiState.list,
                    callback = bonusesContract,
                    contentPadding = PaddingValues(
                        start = spacingMedium,
                        end = spacingMedium,
                        bottom = spacingMedium
                    )
                )
            }
        }
    }
}

@Preview
@Composable
private fun BonusesComponentPreview() {
    // Draws the screen background behind the card so its container colour and rounded corners show
    // up in the preview.
    Box(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.appColorScheme.screenBackground)
    ) {
        // Keeps the sample state across preview recompositions so the stateful overload is
        // exercised as in real use.
        val bonusesUiState = remember { mutableStateOf(PreviewObjects.bonusesState) }
        BonusesComponentWithState(
            modifier = Modifier.padding(spacingLarge),
            bonusesUiState = bonusesUiState,
            bonusesContract = PreviewBonusesContract,
        )
    }
}
