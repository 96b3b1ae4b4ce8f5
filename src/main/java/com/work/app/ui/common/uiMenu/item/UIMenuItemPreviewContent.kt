/*
 * Previews three menu items built from the first default remote menu item, with three buttons that
 * change their count, dot and right image while the preview runs. Each button writes a remembered
 * state variable. On recomposition the state is read again, the items list is rebuilt from the new
 * values, and each item is drawn at its computed position.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.work.app.model.LabelRightImage
import com.work.app.model.Language
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.flexible.util.toPositionedItems
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.theme.SizeMenuVerticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
@Preview
private fun UIMenuItemPreviewContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(AppTheme.getAppColorScheme().background)
            .padding(vertical = SizeMenuVerticalPadding),
    ) {
        val language = Language.RU

        // This is rebuilt on every recomposition. All three maps use the same language's remote
        // key.
        val image = LabelRightImage(
            100,
            50,
            mapOf(language.remoteKey to "https://google.com/"),
            mapOf(language.remoteKey to "https://google.com/"),
            mapOf(language.remoteKey to "https://google.com/"),
        )

        // The count starts at 10. All three items read this one value, so they always show the
        // same count.
        var currentLabelRightCountState by remember { mutableIntStateOf(10) }

        var isBurgerMenuNewDotVisibleState by remember { mutableStateOf(true) }
        // It starts as null, so the items first appear without a right image until the Image
        // button is tapped.
        var labelImageRightState by remember { mutableStateOf<LabelRightImage?>(null) }

        // first() throws NoSuchElementException if the defaults list is empty.
        val baseMenuItem = RemoteSettingsDefaults.menuItems.first()

        // The copy replaces the label map with one entry for the chosen language only. It also
        // takes the current image state, so tapping Image changes every item.
        val itemWithMap = baseMenuItem
            .copy(
                labelLangMap = mapOf(language.remoteKey to "Слишком длинное название"),
                labelRightImage = labelImageRightState,
            )

        // The three items are identical except that only the last is selected, so both appearances
        // show side by side.
        val items = listOf(
            UIMenuItem(
                count = currentLabelRightCountState,
                menuItem = itemWithMap,
                language = language,
                isSelected = false,
                isDotVisible = isBurgerMenuNewDotVisibleState,
            ),
            UIMenuItem(
                count = currentLabelRightCountState,
                menuItem = itemWithMap,
                language = language,
                isSelected = false,
                isDotVisible = isBurgerMenuNewDotVisibleState,
            ),
            UIMenuItem(
                count = currentLabelRightCountState,
                menuItem = itemWithMap,
                language = language,
                isSelected = true,
                isDotVisible = isBurgerMenuNewDotVisibleState,
            ),
        )

        // toPositionedItems pairs each item with a position. That position is passed to Content
        // together with a plain Modifier and null.
        items.toPositionedItems().forEach {
            it.item.item.Content(Modifier, null, it.position)
        }

        verticalSpacer()

        BaseButtonWithText(
            text = "Count++",
            modifier = Modifier.fillMaxWidth(),
            onClick = remember {
                {
                    // The remembered lambda reads the state through its delegate, so each tap sees
                    // the latest count: 10, then 11, then 12.
                    currentLabelRightCountState += 1
                }
            },
        )

        verticalSpacer()

        BaseButtonWithText(
            text = "Dot",
            modifier = Modifier.fillMaxWidth(),
            onClick = remember {
                {
                    // One flag drives the dot on all three items, so a tap shows or hides every
                    // dot together.
                    isBurgerMenuNewDotVisibleState = !isBurgerMenuNewDotVisibleState
                }
            },
        )

        verticalSpacer()

        BaseButtonWithText(
            text = "Image",
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(image) {
                {
                    // If the state is null, takeIf returns image. Otherwise it returns null, so
                    // taps alternate between null, image and null.
                    labelImageRightState = image.takeIf { labelImageRightState == null }
                }
            },
        )
    }
}
