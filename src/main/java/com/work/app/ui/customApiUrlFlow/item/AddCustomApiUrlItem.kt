/*
 * Draws the "Add new one" row of the custom API URL list. The row is a centered label followed by
 * a plus icon in a round badge, and a tap anywhere on it calls onAddEntry on the list callback. It
 * is a single object implementing FlexibleComposeItem, so the list sees one instance with a fixed
 * id and index. The list must pass a CustomApiUrlContract as the callback.
 */
package com.work.app.ui.customApiUrlFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.customApiUrlFlow.CustomApiUrlContract
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object AddCustomApiUrlItem : FlexibleComposeItem {
    /**
     * Reads itemIdKey on each access, so the id is the object itself, and with only one instance
     * it never changes between list updates.
     */
    override val itemId: Any get() = itemIdKey
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = true
    val isSwipeable: Boolean get() = false
    /**
     * Derived from the class rather than an instance, so every call returns the same number.
     */
    override fun getIndex(): Int = AddCustomApiUrlItem::class.java.hashCode()

    // The single instance serves as its own stable list id
    private val itemIdKey = AddCustomApiUrlItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The list must hand in a CustomApiUrlContract, and a null or any other callback type
        // makes this cast fail during composition.
        val callback = (callback as CustomApiUrlContract)
        // Modifier order matters here: clickable sits before padding, so the 8dp vertical and 16dp
        // horizontal margin is part of the tap area along with the label and icon.
        Row(
            modifier = modifier
                .testTag("button:custom_admin_add_new")
                .clip(RoundedCornerShape(8.dp))
                .clickableNoRipple(onClick = callback::onAddEntry)
                .padding(vertical = 8.dp, horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = "Add new one",
                modifier = Modifier.wrapContentSize(),
                color = AppTheme.appColorScheme.textPrimary,
                style = body16Medium
            )
            Spacer(Modifier.size(12.dp))
            // The circle clip precedes the background, so the rectangular fill shows as a 32dp
            // circle, and the padding after the background insets the plus glyph by 4dp on each
            // side, leaving it 24dp.
            Icon(
                painter = painterResource(R.drawable.ic_plus_2),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .background(
                        AppTheme.appColorScheme.iconBackground,
                        RectangleShape
                    )
                    .padding(4.dp),
                tint = AppTheme.appColorScheme.iconPrimary
            )
        }
    }
}
