/*
 * Draws the top bar of the HTTP data explorer and switches between a title row and a search field
 * according to searchExpanded. While search is open, the leading icon turns into a close icon that
 * calls contract.stopSearch, and system back does the same. Otherwise the leading icon keeps the
 * given format and the listener. The title row shows search and share icons that animate in and
 * out with showSearch and showShare and call contract.startSearch and contract.share.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.iconResId
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIcon
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.display20Bold2

/**
 * As an extension on BoxScope it can only be called inside a Box, although the body shown uses no
 * BoxScope member.
 */
@Composable
internal fun BoxScope.ToolbarContent(
    color: Color,
    listener: BaseTopBarListener,
    format: ToolbarIconFormat,
    contract: NVExploreHttpDataContract,
    searchExpanded: State<Boolean>,
    title: String,
    showSearch: Boolean,
    showShare: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reading searchExpanded.value here makes the icon recompose when search opens or closes.
        // Any format given by the caller is replaced by CLOSE while searching.
        val iconFormat = if (searchExpanded.value) ToolbarIconFormat.CLOSE else format

        ResolveToolbarIcon(
            iconColor = color,
            topBarListener = listener,
            toolbarIconFormat = iconFormat,
            onClick = if (searchExpanded.value) ({ contract.stopSearch() }) else null
        )

        // weight(1f) lets the animated area take all the width left after the leading icon. The
        // content is keyed on the boolean, so each toggle animates between the two branches.
        AnimatedContent(searchExpanded.value, Modifier.weight(1f), contentAlignment = Alignment.Center) {
            if (it) {
                // This handler is composed only while the search branch is shown, so back presses
                // are intercepted only during search.
                BackHandler(onBack = { contract.stopSearch() })

                SearchTextField(
                    contract.textFieldContract,
                    modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth()
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        title,
                        Modifier
                            .applyIf(format.iconResId == null) { Modifier.padding(start = 12.dp) }
                            .padding(0.dp, 2.dp, 12.dp, 2.dp)
                            .weight(1f)
                            .smartClickableWithIndication(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
                        style = display20Bold2,
                        color = color,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )

                    AnimatedVisibility(
                        visible = showSearch,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop,
                    ) {
                        ToolbarIcon(
                            iconRes = R.drawable.ic_search,
                            color = color,
                            onClick = contract::startSearch
                        )
                    }

                    AnimatedVisibility(
                        visible = showShare,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop,
                    ) {
                        ToolbarIcon(
                            iconRes = R.drawable.ic_share,
                            color = color,
                            size = 48.dp,
                            onClick = contract::share
                        )
                    }
                }
            }
        }
    }
}
