/*
 * Renders a link-type button whose content shows two texts side by side, wrapping onto a new row
 * when space runs out. BaseButton supplies a params object whose height, enabled flag, content
 * color and text style shape the content.
 */
package com.work.app.uiCoreCompose.components.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.horizontalGap
import com.work.app.uiCoreCompose.theme.verticalGap
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun SignInUpBottomButton(
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    firstText: String,
    secondText: String,
) {
    // The type is fixed to ButtonType.Link, so callers choose only the click handler, enablement,
    // modifier and the two strings.
    BaseButton(
        onClick = onClick,
        isEnabled = enabled,
        type = ButtonType.Link,
        modifier = modifier,
        content = { params ->
            Box(
                modifier = Modifier.wrapContentWidth().height(params.height),
                contentAlignment = Alignment.Center
            ) {
                // FlowRow centers both texts horizontally and spaces them by the theme gaps, with
                // verticalGap applying only between rows.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(horizontalGap, alignment = Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(verticalGap),
                    itemVerticalAlignment = Alignment.CenterVertically
                ) {
                    // The first text uses the secondary text color rather than
                    // params.contentColor, dropped to half alpha when params.enabled is false.
                    Text(
                        modifier = Modifier,
                        text = firstText,
                        color = AppTheme.appColorScheme.textSecondary.copy(alpha = if (params.enabled) 1f else .5f),
                        style = params.buttonHeight.textStyle
                    )
                    // The second text takes params.contentColor, so it follows the color
                    // BaseButton gives for the current state.
                    Text(
                        modifier = Modifier,
                        text = secondText,
                        color = params.contentColor,
                        style = params.buttonHeight.textStyle
                    )
                }
            }
        },
    )
}
