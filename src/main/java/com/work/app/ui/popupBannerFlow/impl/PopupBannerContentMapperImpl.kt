/*
 * Turns a popup banner model into the ContentUiState the popup screen draws: image URLs, an
 * optional title, subtitle and button, and a background color. Every styled text goes through one
 * private extension that builds a Compose TextStyle with the shared font family, so the title,
 * subtitle and button label follow the same size, weight and color rules. Color strings that
 * cannot be parsed fall back to a default outside QA builds.
 */
package com.work.app.ui.popupBannerFlow.impl

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.work.adminapi.model.PopupBanner
import com.work.app.model.IS_QA
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.popupBannerFlow.PopupBannerContentMapper
import com.work.app.ui.popupBannerFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.component.createProvider
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.util.parseHexColor
import kotlin.NoWhenBranchMatchedException

class PopupBannerContentMapperImpl : PopupBannerContentMapper {

    /**
     * A title, subtitle or button that is absent from the source comes back as null in the state,
     * so callers must handle each one missing.
     */
    override fun map(popupBanner: com.work.app.model.PopupBanner): ContentUiState {
        val imageUiState =
            ContentUiState.Image(
                url = popupBanner.source.image.url,
                previewUrl = popupBanner.previewFilePath,
            )

        val titleUiState = popupBanner.source.title?.toStyledText()

        val buttonUiState = popupBanner.source.button?.let { button ->
            val styledText = button.text.toStyledText()
            // A null result keeps the theme's Primary button; any parsed color gives a Custom
            // button on that color, with the label color taken from the button text style.
            val buttonBgColor = button.backgroundColor.parseHexColor()
            // Size starts from the L height but uses the banner's corner radius and the button
            // text style, so the label keeps the banner's font size and weight.
            ButtonUIState(
                textTW = styledText.text.toTextWrapper(),
                loading = false,
                enabled = true,
                buttonType = if (buttonBgColor == null) {
                    ButtonType.Primary
                } else {
                    ButtonType.Custom(
                        contentColorProvider = createProvider(styledText.style.color),
                        containerColorProvider = createProvider(buttonBgColor)
                    )
                },
                buttonHeight = ButtonHeight.Custom(
                    basedOn = ButtonHeight.L,
                    customShape = RoundedCornerShape(button.cornerRadius),
                    customTextStyle = styledText.style,
                )
            )
        }

        return ContentUiState(
            image = imageUiState,
            title = titleUiState,
            subtitle = popupBanner.source.subtitle?.toStyledText(),
            buttonUIState = buttonUiState,
            backgroundColor = try {
                Color(android.graphics.Color.parseColor(popupBanner.source.backgroundColor))
            } catch (e: Throwable) {
                // Invalid colors only fail loudly on QA builds
                if (IS_QA) throw e
                // Outside QA a bad background string gives a white banner instead of a crash.
                Color.White
            },
        )
    }

    private fun PopupBanner.StyledText.toStyledText(): ContentUiState.StyledText =
        ContentUiState.StyledText(
            text = text,
            style = TextStyle(
                fontSize = fontSize.sp,
                lineHeight = lineHeight.sp,
                // Weight ordinals map to ascending font weights
                fontWeight = when (fontWeight.ordinal) {
                    // For example, ordinal 3 gives Normal (400) and 6 gives Bold (700); ordinal 9
                    // or higher throws, with no QA check.
                    0 -> FontWeight.Thin
                    1 -> FontWeight.ExtraLight
                    2 -> FontWeight.Light
                    3 -> FontWeight.Normal
                    4 -> FontWeight.Medium
                    5 -> FontWeight.SemiBold
                    6 -> FontWeight.Bold
                    7 -> FontWeight.ExtraBold
                    8 -> FontWeight.Black
                    else -> throw NoWhenBranchMatchedException()
                },
                fontFamily = fontFamily,
                color = try {
                    Color(android.graphics.Color.parseColor(textColor))
                } catch (e: Throwable) {
                    // Invalid colors only fail loudly on QA builds
                    if (IS_QA) throw e
                    // For the button this fallback also becomes the label color.
                    Color.Black
                },
            )
        )
}
