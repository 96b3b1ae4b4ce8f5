/*
 * Renders one recorded HTTP entry as a list row: a status dot, the method, an info line and the
 * URL with the search query highlighted. The item holds no mutable state. Selection comes in
 * through isSelected and isUnderSelection, and every click or checkbox change is passed, as the
 * item's id, to a Contract implementation supplied as the FlexibleCallback. While isUnderSelection
 * is true, a checkbox slides in on the left, the trailing icon slides out, and clicks toggle
 * selection.
 */
package com.work.app.ui.networkViewerFlow.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.work.app.model.NetworkTrafficEntry
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.uiCoreCompose.horizontalPadding
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.composables.BaseCheckBox
import com.work.app.uiCoreCompose.theme.Medium
import com.work.app.uiCoreCompose.theme.body14Bold
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.colors.darkTextField
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

class HttpDataItem(
    val id: String,
    val url: String,
    val info: String,
    val query: String,
    val method: String,
    val status: NetworkTrafficEntry.Status,
    val isSelected: Boolean,
    val isUnderSelection: Boolean,
) : FlexibleIslandItem(paddingValues = horizontalPadding) {
    /**
     * itemId mirrors id, so it stays the same when only the selection flags, query or other
     * properties change.
     */
    override val itemId: String = id

    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        // Only a Contract callback gets click handlers; any other callback, or null, yields no
        // Clicks at all.
        if (callback is Contract) {
            // The second handler always selects, whatever the current flags are.
            return Clicks(
                {
                    // While selecting, a click toggles the selection; otherwise it opens the entry
                    when {
                        // Example: not under selection calls onSee(id); under selection and
                        // selected calls onUnselect(id); under selection and not selected calls
                        // onSelect(id).
                        !isUnderSelection -> callback.onSee(id)
                        isSelected -> callback.onUnselect(id)
                        else -> callback.onSelect(id)
                    }
                },
                { callback.onSelect(id) },
            )
        }

        return null
    }

    @Composable
    override fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // ComposeContent requires a Contract callback. Unlike getClicks there is no type check
        // here, so a null or any other callback makes this cast throw.
        val contract = callback as Contract

        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox and the trailing icon use opposite visibility conditions, so only one
            // of them stays visible once the animation settles.
            AnimatedVisibility(
                visible = isUnderSelection,
                modifier = Modifier,
            ) {
                // The checkbox reports the new checked value: true selects and false unselects,
                // matching the click toggle in getClicks.
                BaseCheckBox(
                    isSelected,
                    Modifier
                        .padding(start = Medium)
                        .size(24.dp),
                ) { checked ->
                    if (checked) contract.onSelect(id) else contract.onUnselect(id)
                }
            }

            Column(
                modifier = Modifier
                    .padding(start = Medium, top = Medium, end = smallPadding, bottom = Medium)
                    .weight(1f)
                    .wrapContentHeight(),

                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Status indicator dot
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = when (status) {
                                    // The status picks the dot colour: success is green, failure
                                    // uses the theme's error colour, and unknown uses the tertiary
                                    // text colour. Because the when is used as an expression, it
                                    // must cover every status value.
                                    NetworkTrafficEntry.Status.SUCCESS -> green
                                    NetworkTrafficEntry.Status.FAILURE -> AppTheme.appColorScheme.errorContentColor
                                    NetworkTrafficEntry.Status.UNKNOWN -> AppTheme.appColorScheme.textTertiary
                                },
                                shape = CircleShape,
                            ),
                    )
                    Text(
                        text = method,
                        color = AppTheme.appColorScheme.onPrimary,
                        style = body14Bold,
                    )
                    // The info text takes the header row's remaining width after the dot and the
                    // method, and its line height is fixed at 16sp.
                    Text(
                        text = info,
                        modifier = Modifier.weight(1f),
                        color = AppTheme.appColorScheme.textTertiary,
                        style = body14Bold.copy(
                            lineHeight = 16.sp,
                        ),
                    )
                }

                // The URL is passed together with the current query so matching text gets a
                // background colour: primary in the light theme, darkTextField in the dark one.
                Text(
                    text = rememberHighlightedText(
                        baseText = url,
                        highlightText = query,
                        color = Color.Unspecified,
                        background = when {
                            !AppTheme.appColorScheme.isDark -> primary
                            else -> darkTextField
                        },
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = AppTheme.appColorScheme.onBackground,
                    style = body14Medium,
                )
            }

            AnimatedVisibility(
                visible = isUnderSelection.not(),
                modifier = Modifier,
            ) {
                HttpDataItemIcon()
            }
        }
    }

    /**
     * Folds all eight properties in the same order as equals, multiplying by 31 at each step, so
     * equal items produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + query.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isUnderSelection.hashCode()
        return result
    }

    /**
     * Two items are equal only when all eight properties match, including query and both selection
     * flags. A changed search term or selection state therefore counts as a different item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpDataItem) return false

        if (id != other.id) return false
        if (url != other.url) return false
        if (info != other.info) return false
        if (query != other.query) return false
        if (method != other.method) return false
        if (status != other.status) return false
        if (isSelected != other.isSelected) return false
        if (isUnderSelection != other.isUnderSelection) return false

        return true
    }

    override fun toString(): String {
        return "HttpDataItem(id=$id, url=$url, info=$info, query=$query, method=$method, status=$status, isSelected=$isSelected, isUnderSelection=$isUnderSelection)"
    }

    /**
     * The row forwards its callbacks here, each with the entry id. onSee is called for a plain
     * click outside selection mode, and onSelect and onUnselect for selection changes.
     */
    interface Contract : FlexibleCallback {
        fun onSee(id: String)
        fun onSelect(id: String)
        fun onUnselect(id: String)
    }
}
