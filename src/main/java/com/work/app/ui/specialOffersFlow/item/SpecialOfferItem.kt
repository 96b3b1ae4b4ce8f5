package com.work.app.ui.specialOffersFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.olimp.app.R
import com.work.api.model.Match
import com.work.api.model.Stake
import com.work.app.model.uiValue
import com.work.app.ui.specialOffersFlow.SpecialOffersContract
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.paddingHorizontal
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.colors.accent
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Background is applied before padding, so the surface colour covers the padded area too. Swapping
 * the two would shrink the tinted box to the text alone.
 */
@Composable
private fun MatchDate(match: Match, modifier: Modifier = Modifier, contract: SpecialOffersContract) {
    Text(
        text = contract.dateFormatter.format(null, match.date),
        color = AppTheme.appColorScheme.textPrimary,
        style = body16Medium,
        modifier = modifier
            .background(
                color = AppTheme.appColorScheme.surface,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(spacingSmall)
            .wrapContentWidth()
            .fillMaxHeight()
    )
}

@Composable
internal fun SpecialOfferItem(match: Match, stake: Stake, index: Int, contract: SpecialOffersContract) {
    Column(
        modifier = Modifier
            .padding(paddingHorizontal)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only items after the first get the "you placed" label beside the date. The first item
        // shows the date on its own.
        if (index > 0) {
            Box(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                , contentAlignment = Alignment.TopStart) {
                // Both children sit in one Box at opposite ends, which reserves no space between
                // them, so a long date and a long label can overlap.
                MatchDate(match = match, modifier = Modifier.align(Alignment.CenterStart), contract = contract)
                Text(
                    text = stringResource(id = R.string.you_placed),
                    color = accent,
                    style = body16Medium,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .background(
                            color = AppTheme.appColorScheme.surface,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = spacingSmall, vertical = spacingSmall / 2)
                        .wrapContentWidth()
                        .fillMaxHeight()
                )
            }
        } else {
            MatchDate(match = match, contract = contract)
        }
        Text(
            text = match.championship.name,
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Medium,
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth()
                .fillMaxHeight()
        )
        Row(
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight makes the name take whatever space the coefficient leaves. The
            // coefficient keeps its full width at the row end while the name wraps, and the end
            // padding keeps the two apart.
            Text(
                text = stake.name.value,
                color = AppTheme.appColorScheme.textSecondary,
                style = title20Bold.copy(lineHeight = 16.sp),
                modifier = Modifier
                    .padding(end = spacingMedium)
                    .weight(1f, true)
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth()
                    .fillMaxHeight()
            )
            // The text comes from uiValue with the contract's loading flag, so it follows that
            // flag on each recomposition, not just the coefficient.
            Text(
                text = stake.coefficient.uiValue(contract.isLoading),
                color = AppTheme.appColorScheme.textSecondary,
                style = title20Bold.copy(lineHeight = 16.sp),
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth(Alignment.CenterHorizontally)
            )
        }
        Text(
            text = match.name,
            color = AppTheme.appColorScheme.textPrimary,
            style = body16Medium,
            modifier = Modifier
                .padding(top = spacingMedium)
                .fillMaxWidth()
                .fillMaxHeight()
        )
    }
}
