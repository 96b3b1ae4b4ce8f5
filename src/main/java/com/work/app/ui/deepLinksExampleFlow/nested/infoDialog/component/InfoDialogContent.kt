/*
 * Renders the body of an actions bottom sheet from the state in InfoDialogContract.uiState. It
 * shows a header with a close button, a scrollable card of DeepLinkExample items with optional
 * keywords, and a green banner when a created link id is present. Every tap is forwarded to the
 * contract, and the only state kept here is the scroll position. While composing, it reports to
 * the caller through onAllowDialogGestures whether the sheet's own gestures should be enabled.
 * ContentItem draws one item row: its highlighted text and three round action icons.
 */
package com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.deepLink.DeepLinkExample
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.composables.AutoSizeText
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.caption11Bold
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.iconPadding
import com.work.app.uiCoreCompose.theme.itemVerticalPadding
import com.work.app.uiCoreCompose.theme.LabelTextStyle
import com.work.app.uiCoreCompose.theme.sheetCornerRadius
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun InfoDialogContent(
    contract: InfoDialogContract,
    onAllowDialogGestures: (Boolean) -> Unit
) {
    // Collection is tied to the lifecycle, so uiState updates only while the owner is at least
    // STARTED, and each new value recomposes this function.
    val uiState by contract.uiState.collectAsStateWithLifecycle()
    // Only the top corners are rounded, so the bottom edge of the sheet stays square against the
    // screen.
    Column(
        modifier = Modifier
            .background(
                AppTheme.appColorScheme.bottomSheetBackground,
                RoundedCornerShape(
                    topStart = sheetCornerRadius,
                    topEnd = sheetCornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Closing goes straight to contract.close, so dismissal is handled by the contract and not
        // by this composable.
        DialogHeader(
            title = stringResource(R.string.actions),
            showCloseButton = true,
            onClose = contract::close
        )
        // The state is remembered here so the scroll position survives recompositions and can also
        // feed the gesture check below.
        val scrollState = rememberScrollState()

        // Dialog gestures are allowed only while the content is scrolled to the top
        val scrollCondition by remember {
            // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
            // pixel.
            derivedStateOf { !scrollState.canScrollBackward }
        }
        // This is called during composition, so the caller gets the current value again on each
        // recomposition of this function.
        onAllowDialogGestures(scrollCondition)
        // The background is set before verticalScroll, so it fills the viewport. The padding is
        // set after it, so the padding scrolls with the content.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.appColorScheme.background, RectangleShape)
                .verticalScroll(scrollState)
                .padding(defaultPadding)
        ) {
            // A single IslandType drives both the card's shape and its content padding, which
            // keeps the two consistent.
            val type = IslandType.ALL_ROUNDED
            IslandCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                type = type,
                contentPadding = type.islandTypePadding()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Reading the delegated state once means items, lastIndex and keyWords in this
                    // block all come from the same state value.
                    val localUiState = uiState
                    localUiState.items.forEachIndexed { index, item ->
                        ContentItem(item, contract)
                        // After the last item, a divider is drawn only when a keyword row follows.
                        // For example, 3 items with keyWords null give 2 dividers, and with
                        // keyWords set they give 3.
                        if (index == localUiState.items.lastIndex) {
                            localUiState.keyWords?.let {
                                AppDivider(modifier = Modifier.padding(horizontal = defaultPadding))
                            }
                        } else {
                            AppDivider(modifier = Modifier.padding(horizontal = defaultPadding))
                        }

                    }
                    // The keyword row exists only when keyWords is non-null. A tap on the row or
                    // on its count badge passes the same keyWords to onTagsChanged.
                    localUiState.keyWords?.let { keyWords ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .smartClickable { contract.onTagsChanged(keyWords) }
                                .padding(horizontal = defaultPadding, vertical = itemVerticalPadding),
                            horizontalArrangement = Arrangement.spacedBy(defaultPadding),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                "Ключевые слова",
                                modifier = Modifier.weight(1f),
                                color = AppTheme.appColorScheme.textSecondary,
                                style = LabelTextStyle.copy(lineHeight = 16.sp)
                            )
                            // clip comes first, so the ripple and the RectangleShape background
                            // that follow are both drawn inside the circle.
                            Box(
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .size(24.dp)
                                    .smartClickable { contract.onTagsChanged(keyWords) }
                                    .background(AppTheme.appColorScheme.container, RectangleShape),
                                contentAlignment = Alignment.Center
                            ) {
                                // The badge shows keyWords.count() on a single line, with the text
                                // size shrinking from caption11Bold's size down to 6.sp to fit the
                                // 24.dp circle.
                                AutoSizeText(
                                    text = keyWords.count().toString(),
                                    color = AppTheme.appColorScheme.textPrimary,
                                    minTextSize = 6.sp,
                                    maxTextSize = caption11Bold.fontSize,
                                    maxLines = 1,
                                    style = caption11Bold
                                )
                            }
                        }
                    }
                }
            }
        }

        // The banner is animated on createdLinkModelId. A null id shows EmptyDivider, and a
        // non-null id shows the banner, so setting or clearing the id animates between the two.
        AnimatedContent(
            targetState = uiState.createdLinkModelId,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // it is the target state of this particular content, so the banner fades out with the
            // id it was shown for.
            if (it != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(green, RectangleShape)
                        .padding(horizontalPadding, defaultPadding),
                    horizontalArrangement = Arrangement.spacedBy(defaultPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Ваш вариант был успешно создан и сохранен \uD83D\uDE0A",
                        modifier = Modifier.weight(1f),
                        color = white,
                        style = body14Medium
                    )

                    // The Look button sends the id shown in this banner to onLinkClicked.
                    BaseButtonWithText(
                        text = stringResource(R.string.look),
                        type = ButtonType.ConstantWhite,
                        height = ButtonHeight.S,
                        onClick = {
                            contract.onLinkClicked(it)
                        }
                    )
                }
            } else {
                EmptyDivider()
            }
        }

    }
}

/**
 * Draws one item with its highlighted text and three 24.dp round icon buttons. A tap on the row
 * sends the item to onItemSelected.
 */
@Composable
private fun ContentItem(
    item: DeepLinkExample.Item,
    contract: InfoDialogContract
) {

    // The annotated string is rebuilt on every recomposition of ContentItem, because it is not
    // remembered.
    val highlightedText = buildAnnotatedString {
        append(item.highlightedText.allText)
        // Each element styles only the first case-insensitive match of its text in allText. For
        // example, with allText "Open Profile" and highlightText "profile", startIndex is 5 and
        // endIndex is 12.
        item.highlightedText.elements.forEach {
            val startIndex =
                item.highlightedText.allText.indexOf(string = it.highlightText, ignoreCase = true)

            // Elements whose text is not found are skipped. An empty highlightText matches at 0
            // and adds an empty range.
            if (startIndex != -1) {
                val endIndex = startIndex + it.highlightText.length
                addStyle(SpanStyle(it.highLightColor), startIndex, endIndex)
            }
        }
    }

    // The row's own smartClickable sits outside the icons, which carry their own handlers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .smartClickable {
                contract.onItemSelected(item)
            }
            .padding(horizontal = defaultPadding, vertical = itemVerticalPadding),
        horizontalArrangement = Arrangement.spacedBy(defaultPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text take the space left after the three fixed-size icons, so long
        // text wraps rather than pushing the icons out.
        Text(
            text = highlightedText,
            modifier = Modifier.weight(1f),
            style = body14Regular.copy(lineHeight = 16.sp),
            color = AppTheme.appColorScheme.textPrimary,
        )
        // The order is clip, size, click, background and then padding. This keeps the ripple and
        // fill circular, and the padding shrinks only the edit drawable inside the filled circle.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp)
                .smartClickable {
                    contract.onItemPrimaryAction(item)
                }
                .background(AppTheme.appColorScheme.container, RectangleShape)
                .padding(iconPadding),
            painter = painterResource(R.drawable.ic_edit), contentDescription = null,
            tint = AppTheme.appColorScheme.textPrimary
        )
        // The copy icon sends the item to onItemSecondaryAction.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp)
                .smartClickable {
                    contract.onItemSecondaryAction(item)
                }
                .background(AppTheme.appColorScheme.container, RectangleShape)
                .padding(iconPadding),
            painter = painterResource(R.drawable.ic_copy_2), contentDescription = null,
            tint = AppTheme.appColorScheme.textPrimary
        )
        // rotate(180f) is applied last, so it turns only the ic_arrow_back drawable, after the
        // circular fill and padding are applied.
        Icon(
            modifier = Modifier
                .clip(CircleShape)
                .size(24.dp)
                .smartClickable {
                    contract.onItemSecondaryAction(item)
                }
                .background(AppTheme.appColorScheme.container, RectangleShape)
                .padding(iconPadding)
                .rotate(180f),
            painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null,
            tint = AppTheme.appColorScheme.textPrimary
        )
    }
}
