/*
 * Renders one navigation command as a row in a flexible list: a clickable island card showing the
 * item's list number, the command's unique label beside a coloured show-type badge, an optional
 * description, and the command's runtime class name, each with the current search query
 * highlighted. Taps reach the screen only through a callback that implements ScreensContract. The
 * item's id comes from the command's flow and unique labels. Equality and hashing also cover the
 * query and the number, so retyping the query makes a new, unequal item with the same id.
 */
package com.work.app.ui.screensFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.ui.screensFlow.ScreensContract
import com.work.app.ui.screensFlow.component.searchColor
import com.work.app.ui.screensFlow.component.searchColorDefault
import com.work.app.ui.screensFlow.component.searchColorHighlight
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.itemPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The position passed here is a plain display number; the card's island shape comes separately
 * from the FlexibleItemPosition handed to Content.
 */
class ScreensItem(
    val query: String,
    val navCmd: NavCmd,
    val position: Int,
) : FlexibleComposeItem {
    override fun getKey(): String =
        super.getKey()

    override fun isSelectable(): Boolean =
        false

    /**
     * Every ScreensItem returns the same value, the hash of its Class object, so all instances
     * share one index within a process run.
     */
    override fun getIndex() = ScreensItem::class.java.hashCode()

    /**
     * For a command with flowLabel "home" and uniqueLabel "profile" the id is "home-profile"; two
     * commands sharing both labels get the same id.
     */
    override val itemId: Any = "${navCmd.flowLabel}-${navCmd.uniqueLabel}"

    /**
     * Returns true for ScreensItem and ScreensGroupItem instances alike, and false for null or any
     * other item.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean {
        return item is ScreensItem || item is ScreensGroupItem
    }

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // One island type feeds the card type, its divider and its content padding, keeping the
        // three in step with the item's place in the list.
        val type = position.islandTypeForPosition()
        // Clicks go to onNavCmd only when the callback is a ScreensContract; a null callback or
        // one of another type drops the click silently.
        IslandCard(
            modifier = modifier
                .padding(horizontal = itemSpacing)
                .fillMaxWidth(),
            type = type,
            divider = type.dividerFor(),
            contentPadding = type.islandTypePadding(),
            onClick = {
                (callback as? ScreensContract)?.onNavCmd(navCmd)
            }
        ) {
            Row(
                modifier = Modifier
                    .padding(itemPadding)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The item's numeric position in the list, not the island position
                Text(
                    text = this@ScreensItem.position.toString(),
                    style = title20Medium,
                    color = AppTheme.appColorScheme.textPrimary
                )
                // Weight 1f lets the text column take all the width left after the number and the
                // 16dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(itemSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Read once and shared by the label, description and class-name texts; the
                    // badge picks its highlight colour on its own below.
                    val highlightColor = searchColor()
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // With fill true, the label takes the row width the badge leaves free, so
                        // the badge sits at the row's end.
                        Text(
                            text = rememberHighlightedText(
                                baseText = navCmd.uniqueLabel,
                                highlightText = query,
                                color = highlightColor
                            ),
                            modifier = Modifier
                                .weight(
                                    weight = 1f,
                                    fill = true
                                ),
                            style = title20Medium,
                            color = AppTheme.appColorScheme.textPrimary
                        )

                        ShowTypeBadge(
                            text = rememberHighlightedText(
                                baseText = navCmd.showType.label,
                                highlightText = query,
                                color = when (navCmd.showType) {
                                    // OTHER badges highlight query matches with the default search
                                    // colour, and every other show type uses the highlight colour.
                                    NavCmd.ShowType.OTHER -> searchColorDefault
                                    else -> searchColorHighlight
                                }
                            ),
                            showType = navCmd.showType
                        )

                    }
                    // When the command has no description, the text and its spacing slot are left
                    // out, so the class name moves up.
                    val description = navCmd.description()
                    if (description != null) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = rememberHighlightedText(
                                baseText = description,
                                highlightText = query,
                                color = highlightColor
                            ),
                            style = title20Regular,
                            color = AppTheme.appColorScheme.textSecondary,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The concrete NavCmd's class name is matched against the query too, so typing
                    // part of a type name highlights it here; it is capped at two lines.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = rememberHighlightedText(
                            baseText = navCmd.javaClass.simpleName,
                            highlightText = query,
                            color = highlightColor
                        ),
                        style = title20Regular,
                        color = AppTheme.appColorScheme.textTertiary,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }


    }

    /**
     * All three constructor values must match, so the same command at another number or under
     * another query is unequal; command equality rests on NavCmd's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreensItem) return false
        return query == other.query && navCmd == other.navCmd && position == other.position

    }

    /**
     * Combines the same three fields as equals in the same order, with the usual 31 multiplier, so
     * equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + navCmd.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreensItem(query=$query, navCmd=$navCmd, position=$position)"
    }

}
