/*
 * Renders one saved link as a list row showing its name and link text, with the search query
 * highlighted, plus two round icon buttons that report to a LinksContract callback. The row's
 * identity comes from the link model's id. A tap on the row itself is handled through getClicks
 * only when the callback implements LinksContract. When isHighlighted is set, a one-time red
 * background flash plays, and its progress is saved per link id so it does not replay after
 * recreation.
 */
package com.work.app.ui.linksFlow.item

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.model.LinkModel
import com.work.app.ui.linksFlow.LinksContract
import com.work.app.ui.linksFlow.component.getLinksContentColor
import com.work.app.ui.linksFlow.component.getLinksTopBarColor
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.uiCoreCompose.horizontalPadding
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.colors.red
import com.work.app.uiCoreCompose.theme.theme.AppTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Data class equality covers query, model and highlight flag, so a change in any of them makes the
 * item unequal to the previous one.
 */
data class LinkItem(
    val query: String,
    val linkModel: LinkModel,
    val isHighlighted: Boolean,
) : FlexibleIslandItem(
    paddingValues = horizontalPadding
) {

    /**
     * Uses the link's id as the list key, so items built from the same link share an id even when
     * the query differs.
     */
    override val itemId = linkModel.id

    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        // For any callback that is not a LinksContract the row gets no click handler; otherwise a
        // row tap passes the link string to onHintSelected.
        if (callback !is LinksContract) return null
        return Clicks({ callback.onHintSelected(linkModel.link) })
    }

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Safe cast: with any other callback type, the icon taps below do nothing.
        val linkCallback = callback as? LinksContract
        val linkModel = linkModel

        // Both flags are saved under keys that contain the link id, so each link keeps its own
        // state across recreation.
        val highlightState = rememberSaveable(key = "show ${linkModel.id}") {
            mutableStateOf(false)
        }
        val shownState = rememberSaveable(key = "shown ${linkModel.id}") {
            mutableStateOf(false)
        }

        // Pops the highlight in after a short delay and marks the item as shown once the job completes
        LaunchedEffect("highlight", isHighlighted, shownState.value) {
            // The flash runs only while the item is highlighted and not yet shown. Once shownState
            // flips to true, the effect restarts with the new key and this check skips it, so the
            // flash plays once per link.
            if (isHighlighted && !shownState.value) {
                // The job is launched in the composition-level scope rather than the effect's own.
                // It therefore keeps running when the effect keys change, and stops only when it
                // finishes or when that scope is cancelled as the item leaves composition.
                coroutineScope.launch {
                    runCatching {
                        // Waits 500 ms, turns the highlight on, then holds for 1500 ms. With the
                        // 500 ms fade, the red reaches full strength at about 1000 ms and starts
                        // fading at 2000 ms.
                        delay(500)
                        highlightState.value = true
                        delay(1500)
                    }
                }.invokeOnCompletion {
                    // Runs on a normal finish and on cancellation, so the highlight is cleared and
                    // the link is marked shown in either case.
                    highlightState.value = false
                    shownState.value = true
                }
            }
        }

        // Animates between 0 and 1 over 500 ms; the background multiplies it by 0.5, so the red
        // peaks at half opacity.
        val alpha: Float by animateFloatAsState(
            targetValue = if (highlightState.value) 1f else 0f,
            animationSpec = tween(500),
            label = "color alpha animation"
        )


        val linksContentColor = getLinksContentColor()
        val linksTopBarColor = getLinksTopBarColor()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    color = red.copy(alpha = alpha * 0.5f),
                    shape = RectangleShape
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(vertical = 12.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {

                Text(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    text = rememberHighlightedText(
                        highlightText = query,
                        baseText = linkModel.name.ifBlank { "unnamed" },
                        color = linksTopBarColor,
                    ),
                    style = title20Medium,
                    color = AppTheme.appColorScheme.textPrimary
                )

                Text(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    text = rememberHighlightedText(
                        highlightText = query,
                        baseText = linkModel.link,
                        color = linksTopBarColor,
                    ),
                    style = body16Regular,
                    color = AppTheme.appColorScheme.textSecondary
                )
            }

            // Clipping before smartClickable keeps the press feedback circular; the 48 dp box with
            // 12 dp padding leaves a 24 dp glyph.
            Icon(
                modifier = Modifier
                    .clip(CircleShape)
                    .smartClickable(
                        onClick = { linkCallback?.onLinkEdit(linkModel) }
                    )
                    .size(48.dp)
                    .padding(12.dp),
                painter = painterResource(id = R.drawable.ic_trash_can),
                contentDescription = null,
                tint = AppTheme.appColorScheme.iconTint
            )
            // Same 48 dp circular target, with an extra 4 dp of end padding that keeps it off the
            // row's edge.
            Icon(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .clip(CircleShape)
                    .smartClickable(
                        onClick = { linkCallback?.onLinkOpened(linkModel) }
                    )
                    .size(48.dp)
                    .padding(12.dp),
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = null,
                tint = AppTheme.appColorScheme.iconTint
            )
        }
    }

}
