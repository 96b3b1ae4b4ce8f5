/*
 * Draws the app version row as a list item, picking one of three layouts from the MenuVersion
 * variant it holds. Clicks go to the UIMenuContract found in the callback passed to Content;
 * without one, every click does nothing. Equality and hashCode use both constructor values. The
 * itemId uses only the navigation style, so an item with a new version and the same style keeps
 * the same id.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.MenuVersion
import com.work.app.model.UINavigationStyle
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.button.BaseButton
import com.work.app.uiCoreCompose.components.button.BaseTextButton
import com.work.app.uiCoreCompose.components.button.component.createProvider
import com.work.app.uiCoreCompose.components.button.component.rememberButtonColorProvider
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.bodyRegular
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Holds one version state and one navigation style, both read-only; together they drive layout,
 * identity and equality.
 */
class UIMenuVersionItem(
    val menuVersion: MenuVersion,
    val uiNavigationStyle: UINavigationStyle,
) : FlexibleComposeItem {

    /**
     * The id comes only from the style name, so two items with the same style but different
     * versions share an id, while equals below still tells them apart.
     */
    override val itemId: Any = uiNavigationStyle.name

    /**
     * Every instance returns the same number, the hash of the class object, so all version items
     * report one index whatever they contain.
     */
    override fun getIndex(): Int = UIMenuVersionItem::class.java.hashCode()

    /**
     * The item reports itself as neither selectable nor enabled; clicks are handled only by the
     * buttons drawn inside Content.
     */
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // A safe cast: a null callback or one of another type gives null, and every contract?.
        // call below then does nothing.
        val contract = callback as? UIMenuContract

        // Remembered per contract, so each recomposition passes the same lambda instance; it is
        // the long-press action of every button in all three layouts.
        val onVersionLabelClick: () -> Unit = remember(contract) {
            { contract?.onVersionLabelClick() }
        }

        // Fills the width with 16 dp on the sides and 32 dp above and below, and centres whichever
        // layout is chosen.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 32.dp),
            contentAlignment = Alignment.Center
        ) {
            // The layout is chosen by the MenuVersion variant, and each branch reads only that
            // variant's own fields.
            when (menuVersion) {
                is MenuVersion.Latest -> {
                    // With a null click action, VersionButton draws no press indication, and only
                    // a long press reacts.
                    VersionButton(
                        text = menuVersion.versionLabelTW.unwrapCompose(),
                        onClick = null,
                        onClickWithContext = onVersionLabelClick
                    )
                }

                is MenuVersion.NotLatest -> {
                    // Lays out the version label and the update button side by side, each with
                    // medium end padding.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Read once into a local so the null check and the lambda use the same
                        // value; when null, the label gets no tap action and no indication,
                        // otherwise a tap navigates with it.
                        val versionLabelClick = menuVersion.versionLabelClick
                        VersionButton(
                            text = menuVersion.versionLabelTW.unwrapCompose(),
                            onClick = if (versionLabelClick == null) null else {
                                { contract?.navigateWithEvents(navCmdWithEvents = versionLabelClick) }
                            },
                            modifier = Modifier.padding(end = spacingMedium),
                            onClickWithContext = onVersionLabelClick
                        )

                        // The update button always navigates with updateButtonClick, and its long
                        // press shares the version label action.
                        BaseTextButton(
                            text = stringResource(R.string.update),
                            height = ButtonHeight.S,
                            onClick = {
                                contract?.navigateWithEvents(navCmdWithEvents = menuVersion.updateButtonClick)
                            },
                            modifier = Modifier.padding(end = spacingMedium),
                            onLongClick = onVersionLabelClick
                        )
                    }
                }

                is MenuVersion.LatestClickable -> {
                    // A small button with brand-coloured content on a theme-dependent container; a
                    // tap navigates with versionButtonClick.
                    BaseButton(
                        type = ButtonType.Custom(
                            borderColorProvider = null,
                            contentColorProvider = createProvider(AppTheme.appColorScheme.brand),
                            containerColorProvider = rememberButtonColorProvider {
                                // In dark theme the background is white at 5% alpha,
                                // otherwise white. The choice is made inside the provider,
                                // so it follows the current theme.
                                if (AppTheme.appColorScheme.isDark) white.copy(alpha = 0.05F)
                                else white
                            }
                        ),
                        height = ButtonHeight.S,
                        onClick = {
                            contract?.navigateWithEvents(navCmdWithEvents = menuVersion.versionButtonClick)
                        },
                        modifier = Modifier,
                        onLongClick = onVersionLabelClick,
                        contentPadding = PaddingValues(horizontal = spacingSmall)
                    ) { params ->
                        Row(
                            modifier = Modifier.wrapContentWidth().height(params.height),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label text takes its colour from the button params, so it
                            // matches the brand content colour set above.
                            Text(
                                text = menuVersion.versionButtonTW.unwrapCompose(),
                                color = params.contentColor,
                                style = bodyRegular
                            )

                            // The dot enters and leaves with the ComposeConstants transitions
                            // whenever isDotVisible differs between recompositions, instead of
                            // popping in.
                            AnimatedVisibility(
                                visible = menuVersion.isDotVisible,
                                enter = ComposeConstants.enterTop,
                                exit = ComposeConstants.exitTop
                            ) {
                                // Marker dot shown next to the version button
                                Box(
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .size(6.dp)
                                        .background(AppTheme.appColorScheme.brand, CircleShape)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Structural equality on both constructor values, matching hashCode below; the reference check
     * is only a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UIMenuVersionItem) return false

        if (menuVersion != other.menuVersion) return false
        if (uiNavigationStyle != other.uiNavigationStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 times the first plus the second; for example, hashes 5 and
        // 2 give 31*5+2 = 157.
        var hashCode = menuVersion.hashCode()
        hashCode = 31 * hashCode + uiNavigationStyle.hashCode()
        return hashCode
    }

    /**
     * Lists both constructor values, the same pair that equals and hashCode use.
     */
    override fun toString(): String =
        "UIMenuVersionItem(menuVersion=$menuVersion, uiNavigationStyle=$uiNavigationStyle)"
}
