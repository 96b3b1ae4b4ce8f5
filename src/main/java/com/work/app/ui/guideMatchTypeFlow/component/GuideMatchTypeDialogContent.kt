/*
 * Renders the body of a match card layout picker dialog, and all of its state and actions come
 * from a GuideMatchTypeDialogContract. The contract's state flow feeds each card's selected flag
 * and the button's UI state, and each card tap calls contract.selectMatchCardType, so the contract
 * owns the selection and this UI only reflects it. The system back press, the header close icon
 * and the bottom button all call contract.close, so no other exit path exists here.
 */
package com.work.app.ui.guideMatchTypeFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialogContract
import com.work.app.uiCoreCompose.components.appearanceCard.AppearanceCard
import com.work.app.model.UIMatchCardType
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.theme.dialogCornerRadius
import com.work.app.uiCoreCompose.theme.sizeG
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.sizeI
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GuideMatchTypeDialogContent(
    modifier: Modifier = Modifier,
    contract: GuideMatchTypeDialogContract,
) {
    // Collection is tied to the lifecycle, so it pauses while the owner is below STARTED; each new
    // emission recomposes the cards and the button.
    val state by contract.state.collectAsStateWithLifecycle()
    // With enabled fixed to true, every system back press is caught while this is composed and
    // goes to contract.close instead of normal back handling.
    BackHandler(
        enabled = true,
        onBack = { contract.close() },
    )
    // Only the top corners are rounded, and the bottom edge stays square; the background below is
    // drawn with this shape.
    val cardShape = RoundedCornerShape(topStart = dialogCornerRadius, topEnd = dialogCornerRadius)
    // testTagsAsResourceId exposes descendants' test tags as resource ids for UI automation tools.
    Column(
        modifier = modifier
            .background(AppColorSchemeModel.cardColors().containerColor, cardShape)
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is always enabled, with divider and close icon, and its close uses the same
        // contract.close as back and the button.
        LargeDialogHeader(
            title = stringResource(R.string.dialog_guide_appearance_title),
            enabled = true,
            subtitle = stringResource(R.string.dialog_guide_appearance_subtitle),
            showDivider = true,
            showClose = true,
            onClose = { contract.close() },
        )
        columnSpacer(sizeG)
        Text(
            modifier = Modifier
                .padding(horizontal = sizeG)
                .fillMaxWidth(),
            text = stringResource(R.string.displaying_matches),
            color = AppTheme.appColorScheme.textPrimary,
            style = body14Regular,
        )
        columnSpacer(defaultSpacing)
        // The row scrolls sideways, so the three cards may exceed the screen width; spacedBy puts
        // sizeG between cards, while the outer margins come from the first and last card's own
        // padding, which lets scrolled cards run to the screen edge.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(sizeG, Alignment.Start),
        ) {
            // Start padding on the first card only gives the left margin, matching the sizeG gap
            // between cards.
            AppearanceCard(
                modifier = Modifier.padding(start = sizeG),
                image = painterResource(AppTheme.drawableConfiguration.appearance.guideMatchClassic),
                label = stringResource(R.string.classic),
                selected = state.isMatchTypeClassicChecked,
                onChecked = { contract.selectMatchCardType(UIMatchCardType.CLASSIC) },
            )
            AppearanceCard(
                image = painterResource(AppTheme.drawableConfiguration.appearance.guideMatchCompact),
                label = stringResource(R.string.compact),
                selected = state.isMatchTypeCompactChecked,
                onChecked = { contract.selectMatchCardType(UIMatchCardType.COMPACT) },
            )
            // End padding on the last card gives the trailing margin when scrolled fully right.
            AppearanceCard(
                modifier = Modifier.padding(end = sizeG),
                image = painterResource(AppTheme.drawableConfiguration.appearance.guideMatchModern),
                label = stringResource(R.string.modern),
                selected = state.isMatchTypeModernChecked,
                onChecked = { contract.selectMatchCardType(UIMatchCardType.MODERN) },
            )
        }
        columnSpacer(sizeI)
        // Enabled state and text come from state.saveButtonUiState; the click only closes, since
        // each card tap has already reported its choice to the contract.
        BaseButtonWithState(
            uiState = state.saveButtonUiState,
            onClick = contract::close,
            modifier = Modifier
                .padding(horizontal = sizeG)
                .fillMaxWidth(),
        )
        columnSpacer(sizeI)
    }
}
