/*
 * Draws a single clickable profile row with a fixed logo icon on the left and a text column
 * filling the remaining width. The column shows the user's name above a dimmer login line, or only
 * the login when the name is blank. The whole row, padding included, reports taps through onClick.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.primaryTextStyle
import com.work.app.uiCoreCompose.theme.secondaryTextStyle
import com.work.app.uiCoreCompose.theme.colors.primaryTextColor

@Composable
fun ProfileToolbar(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    userName: String,
    userLogin: String
) {
    // smartClickable comes before padding, so the horizontal padding is part of the tappable area.
    // The fixed 64.dp height is why each text is held to one line with an ellipsis.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .smartClickable(
                onClick = onClick
            )
            .padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(defaultSpacing)
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting it. The null
        // contentDescription leaves the logo without an accessibility label.
        Icon(
            painter = painterResource(id = R.drawable.icc_app_logo),
            contentDescription = null,
            modifier = Modifier.size(38.dp),
            tint = Color.Unspecified
        )

        // weight(1f) gives the column all width left after the 38.dp icon and the spacing, which
        // bounds the texts so a long name or login ends in an ellipsis instead of pushing the row
        // wider. Lines are centered horizontally.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(defaultSpacing)
        ) {
            // Without a display name the login takes the name's place
            if (userName.isBlank()) {
                // Both branches put the "text:menu_own_name" tag on the primary line, so tests
                // find the same node whether it shows the name or the login.
                Text(
                    text = userLogin,
                    style = primaryTextStyle,
                    color = primaryTextColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTag("text:menu_own_name")
                )
            } else {
                Text(
                    text = userName,
                    style = primaryTextStyle,
                    color = primaryTextColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTag("text:menu_own_name")
                )

                // The login is drawn here at 70% alpha of the primary color, and only when a name
                // exists, so it is never shown twice.
                Text(
                    text = userLogin,
                    style = secondaryTextStyle,
                    color = primaryTextColor.copy(alpha = 0.7f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
