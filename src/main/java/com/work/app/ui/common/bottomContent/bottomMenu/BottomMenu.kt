/*
 * Shows a bottom navigation bar only while isLiveScreen is true, sliding it in and out with the
 * shared bottom enter and exit transitions. BottomMenuImpl collects the view model's menu item
 * list in a lifecycle-aware way and drops repeated ids. It then draws one navigation item per
 * entry. The view model owns all state: selection and the dot come only from the items it emits.
 * Each click is sent back to the view model together with the current isLiveScreen value.
 */
package com.work.app.ui.common.bottomContent.bottomMenu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.colors.indicatorColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun BottomMenu(
    isLiveScreen: Boolean,
    contract: BottomMenuViewModel,
    modifier: Modifier = Modifier
) {
    AnimatedVisibility(
        visible = isLiveScreen,
        modifier = modifier.fillMaxWidth(),
        enter = ComposeConstants.enterBottom,
        exit = ComposeConstants.exitBottom
    ) {
        // AnimatedVisibility keeps this content composed while the exit animation runs, and
        // isLiveScreen is already false by then, so a click during that time reaches onItemClicked
        // with false.
        BottomMenuImpl(isLiveScreen, contract, Modifier.fillMaxWidth())
    }
}

@Composable
private fun BottomMenuImpl(
    isLiveScreen: Boolean,
    viewModel: BottomMenuViewModel,
    modifier: Modifier
) {
    // The overload without an initial value needs a StateFlow, and collection pauses while the
    // lifecycle is below STARTED.
    val menuItems by viewModel.menuItems.collectAsStateWithLifecycle()

    // distinctBy keeps the first item for each id, so ids [a, b, a] render as [a, b]. remember
    // recomputes only when a new menuItems value arrives.
    val distinctItems = remember(menuItems) { menuItems.distinctBy { it.id } }

    // A transparent container and zero insets mean the bar adds no system-bar padding and shows
    // whatever is drawn behind it.
    NavigationBar(
        modifier = modifier.fillMaxWidth(),
        containerColor = Color.Transparent,
        windowInsets = WindowInsets(0, 0, 0, 0)
    ) {
        distinctItems.forEach { item ->
            // Labels are hidden when the font scale exceeds 1.5
            val showLabel = LocalConfiguration.current.fontScale <= 1.5f
            NavigationBarItem(
                selected = item.isSelected,
                onClick = { viewModel.onItemClicked(item, isLiveScreen) },
                icon = {
                    Box(
                        modifier = Modifier.size(width = 32.dp, height = 24.dp)
                    ) {
                        // The 24dp icon is centred in a 32 by 24 box, so it spans 4 to 28dp
                        // horizontally. The 10dp dot at the top end spans 22 to 32dp and overlaps
                        // the icon's corner.
                        Icon(
                            painter = painterResource(item.iconResId),
                            contentDescription = item.label.unwrapCompose(),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center)
                        )
                        if (item.isDotVisible) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(10.dp)
                                    .background(indicatorColor, CircleShape)
                            )
                        }
                    }
                },
                modifier = Modifier
                    .height(56.dp)
                    .testTag(item.testTag),
                label = if (showLabel) {
                    {
                        Text(
                            text = item.label.unwrapCompose(),
                            style = body14Medium.copy(textAlign = TextAlign.Center),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                } else {
                    // With no label slot, the item shows only its icon. alwaysShowLabel = false
                    // shows a label only on the selected item.
                    null
                },
                alwaysShowLabel = false,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = AppTheme.appColorScheme.bottomMenuColors.selectedIconTintColor,
                    selectedTextColor = AppTheme.appColorScheme.bottomMenuColors.selectedTextColor,
                    indicatorColor = Color.Transparent,
                    unselectedIconColor = AppTheme.appColorScheme.bottomMenuColors.unselectedIconTintColor,
                    unselectedTextColor = AppTheme.appColorScheme.bottomMenuColors.unselectedTextColor
                )
            )
        }
    }
}
