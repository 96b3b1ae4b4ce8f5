/*
 * Draws a dialog body: a header with a close action above a scrolling card of expandable entries,
 * collected from the contract's content flow. DialogContent passes onAllowDialogGestures whether
 * the scroll is at the top, and it renders one EntryComponent per entry. Each entry sends taps on
 * its title row to contract.onLinkClicked with its id, and sends links in its HTML body to
 * contract.onActionClicked. Whether an entry is open depends only on entry.isExpanded in the
 * state.
 */
package com.work.app.ui.santevaDialogFlow.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.ui.santevaDialogFlow.SantevaDialogContract
import com.work.app.ui.santevaDialogFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.composables.HtmlText
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun DialogContent(
    modifier: Modifier = Modifier,
    contract: SantevaDialogContract,
    onAllowDialogGestures: (Boolean) -> Unit,
) {
    val scrollState: ScrollState = rememberScrollState()
    val contentState by contract.contentState.collectAsStateWithLifecycle()
    // derivedStateOf lets this value change only when canScrollBackward flips, so scrolling inside
    // the content does not recompose DialogContent on every pixel. The value is false at the top
    // and true once any scroll offset exists.
    val canScrollBack by remember {
        derivedStateOf {
            scrollState.canScrollBackward
        }
    }

    // Runs on every recomposition of this function, not only when the value changes, so the
    // receiver gets the same boolean repeatedly. It is true while the content is at the top and
    // false once it has scrolled away from the top.
    onAllowDialogGestures(!canScrollBack)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close action is a bound reference to contract.close. The title is a fixed literal
        // and is not taken from contentState.
        DialogHeader(
            title = "Как это работает?",
            onClose = contract::close
        )
        // verticalScroll comes before padding, so the padding belongs to the scrolled content and
        // moves with it. The larger bottom padding leaves space below the last entry.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .padding(
                    start = spacingMedium,
                    top = spacingMedium,
                    end = spacingMedium,
                    bottom = spacingLarge
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Clipping to a 12 dp rounded shape before drawing the rectangular background gives
            // the card its rounded corners. The padding after background keeps the vertical inset
            // inside the coloured area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        color = AppTheme.appColorScheme.container,
                        shape = RectangleShape
                    )
                    .padding(vertical = spacingSmall),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null contentState renders no entries, which leaves an empty padded card under
                // the header. Entries have no keys, so their animation state is tied to list
                // position.
                contentState?.entries.orEmpty().forEach { entry ->
                    EntryComponent(
                        entry = entry,
                        contract = contract
                    )
                }
            }
        }
    }
}

/**
 * Lays out one entry as a tappable title row, followed by either its HTML text or a divider. A tap
 * changes nothing here until the contract emits new state with a different isExpanded.
 */
@Composable
internal fun EntryComponent(
    modifier: Modifier = Modifier,
    entry: ContentUiState.Entry,
    contract: SantevaDialogContract,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .smartClickable {
                    // A tap anywhere in the row, on the title or the arrow, passes the entry id to
                    // contract.onLinkClicked. The padding is applied after the clickable, so it
                    // counts as part of the touch area.
                    contract.onLinkClicked(entry.id)
                }
                .padding(horizontal = spacingMedium, vertical = spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, true) gives the title all the width left after the 24 dp arrow and the
            // spacing, so a long title wraps instead of pushing the arrow out of the row.
            Text(
                modifier = Modifier.weight(1f, true),
                text = entry.title,
                style = title20Medium,
                color = AppTheme.appColorScheme.textPrimary
            )
            // The arrow animates over 400 ms to 180 degrees when the entry expands and back to 0
            // when it collapses, so it points up while open and down while closed.
            val rotation by animateFloatAsState(
                targetValue = if (entry.isExpanded) 180f else 0f,
                animationSpec = tween(400),
                label = "Back button rotation"
            )
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .rotate(rotation),
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = AppTheme.appColorScheme.iconTint
            )
        }
        // The body grows downward from the top when isExpanded becomes true and shrinks back
        // toward the top when it becomes false.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            visible = entry.isExpanded,
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            HtmlText(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = spacingMedium,
                        top = spacingSmall,
                        end = spacingMedium,
                        bottom = spacingLarge
                    ),
                text = entry.text,
                style = title20Regular.copy(color = AppTheme.appColorScheme.textSecondary),
                onLinkClick = contract::onActionClicked
            )
        }
        // The divider is shown only while the entry is collapsed and runs the opposite animation
        // to the body. On each toggle one shrinks while the other expands, and a line separates
        // closed entries.
        AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            visible = !entry.isExpanded,
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            AppDivider(modifier = Modifier.padding(horizontal = spacingMedium))
        }
    }
}
