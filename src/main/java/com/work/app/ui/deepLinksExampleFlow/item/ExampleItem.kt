/*
 * Renders one deep link example as a card in a flexible list and turns gestures on it into calls
 * on the screen's contract. ExampleItem pairs a DeepLinkExample with the current search query.
 * Content casts the list callback to DeepLinksExamplesContract: a tap, on the card or on the tech
 * chip, goes to onDeepLinkSelected, and a long press sends a clipboard navigation command with the
 * first variant's text. The card stacks the direction, optional tech and version labels, an
 * optional description, the joined variants and optional parameters, with query matches marked in
 * accent and surface colors read once per composition.
 */
package com.work.app.ui.deepLinksExampleFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.work.app.deepLink.DeepLinkExample
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesContract
import com.work.app.ui.deepLinksExampleFlow.component.DLEParameters
import com.work.app.ui.deepLinksExampleFlow.util.getDleAccentColor
import com.work.app.ui.deepLinksExampleFlow.util.getDleSurfaceColor
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.composables.verticalSpacerF
import com.work.app.uiCoreCompose.composables.verticalSpacerG
import com.work.app.uiCoreCompose.theme.body14Bold
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.paddingLarge
import com.work.app.uiCoreCompose.theme.paddingMedium
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.colors.blue
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * As a data class, two items are equal only when both the query and the example are equal, so a
 * new query yields a different item even for the same example.
 */
data class ExampleItem(
    val query: String,
    val deepLinkExample: DeepLinkExample,
) : FlexibleComposeItem {

    /**
     * The id comes only from the direction, so two examples with the same direction get the same
     * id.
     */
    override val itemId: String = deepLinkExample.direction

    /**
     * Hashes the class object rather than the instance, so every ExampleItem returns the same
     * index within one run of the app.
     */
    override fun getIndex(): Int =
        ExampleItem::class.java.hashCode()

    override fun isEnabled(): Boolean =
        false

    override fun isSelectable(): Boolean = false

    /**
     * Returns false for any argument, null included, so content is never reported as the same.
     */
    fun isContentSame(other: FlexibleComposeItem?): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The island type depends on the card's place in the list and sets both the card's shape
        // and its divider below.
        val type = position.islandTypeForPosition()
        // Precondition: the callback must implement DeepLinksExamplesContract, because a null or
        // any other callback makes this cast throw during composition.
        val listener: DeepLinksExamplesContract = callback as DeepLinksExamplesContract
        // Padding is set on start, top and end only, so adjacent cards are spaced by the lower
        // card's top padding. The long press copies the first variant's full text, so variants
        // must be non-empty or first() throws.
        IslandCard(
            modifier = modifier
                .padding(
                    start = paddingLarge,
                    top = paddingLarge,
                    end = paddingLarge,
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            type = type,
            onClick = { listener.onDeepLinkSelected(deepLinkExample) },
            onLongClick = { listener.navigate(navCmd = CopyToClipboardNavCmd(deepLinkExample.variants.first().highlightedText.allText.toTextWrapper())) },
            divider = type.secondaryDividerFor(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = paddingMedium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                verticalSpacerG()
                // Both colors are read once and shared by the direction, description and variant
                // highlighting, so all three mark matches alike.
                val accentColor = getDleAccentColor()
                val highlightChipBackground = getDleSurfaceColor()
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the direction all width left after the labels, which keep
                    // their wrapped width, so a long direction wraps instead of pushing the labels
                    // out.
                    Text(
                        text = rememberHighlightedText(
                            baseText = deepLinkExample.direction,
                            highlightText = query,
                            color = accentColor,
                            background = highlightChipBackground,
                        ),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.appColorScheme.textSecondary,
                        style = display20Medium,
                    )
                    if (deepLinkExample.isTechnical) {
                        // Modifier order matters here: clip bounds the click area and the blue
                        // background to the rounded shape, and padding comes last so it sits
                        // inside the blue area.
                        Text(
                            text = "tech use".uppercase(),
                            modifier = Modifier
                                .wrapContentWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .smartClickable { techPickPlus(listener) }
                                .background(blue)
                                .padding(horizontal = 6.dp, vertical = 4.dp),
                            color = white,
                            style = body14Bold,
                        )
                    }
                    // The version label appears only for a non-blank version string; an empty or
                    // whitespace-only value hides it.
                    if (deepLinkExample.availableSinceVersion.isNotBlank()) {
                        Text(
                            text = "Доступно с ${deepLinkExample.availableSinceVersion}",
                            color = AppTheme.appColorScheme.textPrimary,
                            style = body16Regular,
                        )
                    }
                }
                // A blank description removes the whole section, including its spacer and heading,
                // rather than showing an empty block.
                if (deepLinkExample.description.isNotBlank()) {
                    verticalSpacerF()
                    Text(
                        text = "Описание:",
                        color = AppTheme.appColorScheme.textSecondary,
                        style = title20Medium,
                    )
                    verticalSpacer()
                    Text(
                        text = rememberHighlightedText(
                            baseText = deepLinkExample.description,
                            highlightText = query,
                            color = accentColor,
                            background = highlightChipBackground,
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = title20Regular.copy(lineHeight = 16.sp),
                    )
                }
                verticalSpacerF()
                Text(
                    text = "Примеры:",
                    color = AppTheme.appColorScheme.textSecondary,
                    style = title20Medium,
                )
                verticalSpacer()
                // Colors the predefined elements of each variant, then marks every match of the search query.
                val variantsText = deepLinkExample.variants.map { variant ->
                    val text = variant.highlightedText
                    buildAnnotatedString {
                        append(text.allText)
                        text.elements.forEach { element ->
                            val start = text.allText.indexOf(element.highlightText, ignoreCase = true)
                            if (start != -1) {
                                addStyle(
                                    style = SpanStyle(
                                        color = element.highLightColor,
                                    ),
                                    start = start,
                                    end = start + element.highlightText.length,
                                )
                            }
                        }
                        if (query.isNotEmpty()) {
                            Regex.escape(query.lowercase())
                                .toRegex()
                                .findAll(text.allText.lowercase()).forEach { matchResult ->
                                    runCatching {
                                        // Ranges come from the lowercased copy but are applied to
                                        // the original text; lowercasing can change length for
                                        // some characters, and runCatching keeps a failure of one
                                        // addStyle from stopping the remaining matches.
                                        addStyle(
                                            style = SpanStyle(
                                                color = accentColor,
                                                background = highlightChipBackground,
                                            ),
                                            start = matchResult.range.first,
                                            end = matchResult.range.last + 1,
                                        )
                                    }
                                }
                        }
                    }
                }.let { variantTexts ->
                    buildAnnotatedString {
                        // A newline goes between variants but not after the last, so one variant
                        // gives its text alone and no variants give an empty string.
                        variantTexts.forEachIndexed { index, variantText ->
                            append(variantText)
                            if (index != variantTexts.lastIndex) {
                                append("\n")
                            }
                        }
                    }
                }
                Text(
                    text = variantsText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = AppTheme.appColorScheme.textPrimary,
                    style = title20Regular.copy(lineHeight = 16.sp),
                )
                // An empty parameter list removes the whole section; DLEParameters receives the
                // same query as the rest of the card.
                if (deepLinkExample.allParameters.isNotEmpty()) {
                    verticalSpacerF()
                    Text(
                        text = "Параметры:",
                        color = AppTheme.appColorScheme.textSecondary,
                        style = title20Medium,
                    )
                    verticalSpacer()
                    DLEParameters(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        query = query,
                        parameters = deepLinkExample.allParameters,
                    )
                }
                // Matches the spacer at the top of the column so the content has equal space above
                // and below.
                verticalSpacerG()
            }
        }
    }

    /** The "tech use" chip takes the tap from the row under it, so it opens the example as the row does. */
    private fun techPickPlus(listener: DeepLinksExamplesContract) = listener.onDeepLinkSelected(deepLinkExample)
}
