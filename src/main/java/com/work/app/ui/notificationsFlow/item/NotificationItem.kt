/*
 * Renders one notification message as a tappable list row inside an island card. The list host
 * supplies a position and a callback. The card's shape type, divider and padding are all derived
 * from the position. When the callback implements NotificationEvents, it receives the message on a
 * tap of the card or of a link in the title. The message's read flag drives three visuals
 * together: the title color, the title weight, and an accent dot that animates away once the
 * message is read.
 */
package com.work.app.ui.notificationsFlow.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.work.api.model.Message
import com.work.app.model.isRead
import com.work.app.ui.notificationsFlow.event.NotificationEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifiedText
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifyContract
import com.work.app.uiCoreCompose.animations.animateTextStyleAsState
import com.work.app.uiCoreCompose.theme.HorizontalScreenPadding
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate

/**
 * Because this is a data class, two items holding equal messages compare equal, which the remember
 * key on the click lambda below relies on.
 */
data class NotificationItem(
    val message: Message
) : FlexibleComposeItem {

    /**
     * The item's list identity follows the message id.
     */
    override val itemId: String = message.id
    /**
     * Returns the hash of the class rather than of the instance, so every notification row reports
     * the same index regardless of its message.
     */
    override fun getIndex(): Int = NotificationItem::class.hashCode()
    /**
     * Both flags are false, yet taps still reach the message through the card's onClick below.
     */
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The divider and content padding passed to the card come from this same type, so shape,
        // divider and padding stay consistent for a given position.
        val type = position.islandTypeForPosition()
        // This is a safe cast: any callback that is not NotificationEvents yields null, and then
        // card and link taps do nothing.
        val events = callback as? NotificationEvents

        // The click lambda is remembered against this item and the events object, so it is rebuilt
        // only when the message (by data class equality) or the callback changes.
        IslandCard(
            modifier = modifier.padding(horizontal = HorizontalScreenPadding).fillMaxWidth(fraction = 1f),
            type = type,
            onClick = remember<() -> Unit>(this@NotificationItem, events) {
                { events?.onNotificationSelected(message) }
            },
            divider = type.secondaryDividerFor(),
            contentPadding = type.islandTypePadding(),
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The inner row fills the container color across the width, with 12 dp padding
                    // and 8 dp gaps between the text column, the unread dot and the arrow.
                    Row(
                        modifier = Modifier
                            .background(AppTheme.appColorScheme.container, RectangleShape)
                            .padding(12.dp)
                            .fillMaxWidth(fraction = 1f)
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1f gives the text column whatever width is left after the dot and
                        // the 20 dp arrow, so a long title wraps or ellipsizes instead of pushing
                        // those off the row.
                        Column(
                            modifier = Modifier.weight(1f).wrapContentHeight(),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Formatting reruns only when the date changes; the pattern gives day,
                            // month and four-digit year, then 24-hour hours and minutes.
                            val dateFormat = remember(message.date) {
                                message.date.formatDate(df = createDateFormat("dd.MM.yyyy HH:mm"))
                            }

                            // When a message turns read, the color animates from textPrimary to
                            // textSecondary instead of switching at once.
                            val textColor by animateColorAsState(
                                if (message.isRead) AppTheme.appColorScheme.textSecondary
                                else AppTheme.appColorScheme.textPrimary
                            )

                            // Paired with the color: unread titles use the medium weight and read
                            // ones the regular weight, with the change animated.
                            val textStyle by animateTextStyleAsState(
                                if (message.isRead) title20Regular
                                else title20Medium
                            )

                            // Long text stops at two lines with an ellipsis. A tapped link opens
                            // this item, as a tap on the card does.
                            Text(
                                // Messages without a header show their text instead
                                text = rememberLinkifiedText(
                                    text = message.header.ifEmpty { message.text },
                                    contract = rememberLinkifyContract {
                                        // This is the same call as the card's onClick, so a null
                                        // events object makes links inert as well.
                                        events?.onNotificationSelected(message)
                                    }
                                ),
                                modifier = Modifier.fillMaxWidth(fraction = 1f).wrapContentHeight(),
                                color = textColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = textStyle
                            )
                            // The date line stays in the secondary color whether or not the
                            // message is read.
                            Text(
                                text = dateFormat,
                                modifier = Modifier.fillMaxWidth(fraction = 1f).wrapContentHeight(),
                                color = AppTheme.appColorScheme.textSecondary,
                                style = body16Regular
                            )
                        }
                        // The dot is shown only while the message is unread; the horizontal expand
                        // and shrink also change the dot's share of the row, so the text column
                        // widens smoothly as it disappears.
                        AnimatedVisibility(
                            visible = !message.isRead,
                            enter = fadeIn() + scaleIn() + expandHorizontally(),
                            exit = fadeOut() + scaleOut() + shrinkHorizontally(),
                        ) {
                            // A 12 dp circle in the accent color.
                            Box(
                                modifier = Modifier
                                    .size(12.dp)
                                    .background(AppTheme.appColorScheme.accent, CircleShape)
                                    .padding(2.dp)
                            )
                        }
                        // A decorative chevron; the null content description keeps accessibility
                        // services from announcing it.
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                            modifier = Modifier.size(20.dp),
                            contentDescription = null,
                            tint = AppTheme.appColorScheme.iconTint
                        )
                    }
                }
            }
        )
    }
}
