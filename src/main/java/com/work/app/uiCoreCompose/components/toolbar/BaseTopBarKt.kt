/*
 * Builds the app's top toolbar in Compose as layers of composables. The public entry points read
 * the background color from a `State`, animate a content color toward the value that
 * `ToolbarContentColor.contentColorFor` picks for that background, and pass both colors down as
 * packed `ULong` values. The implementation composables lay out a fixed-height row of icon,
 * leading content, weighted title, trailing content and an optional balance widget. Every path
 * ends in `BaseTopBarLayout`, which paints the background, adds the status bar and caller padding,
 * reports the measured height to the listener and places optional content under the fixed row. The
 * title-content path shows `BalanceHeader` with a hide callback, and the animated path shows
 * `ToolbarBalanceButton` wired to the listener's bonus and balance methods.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.iconResId
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.ToolbarBalanceButton
import com.work.app.uiCoreCompose.components.balance.BalanceHeader
import com.work.app.uiCoreCompose.composables.horizontalSpacer
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.zeroPadding
import com.work.app.uiCoreCompose.theme.ToolbarHeight

/**
 * Lets the caller draw the whole fixed row. Reading `backgroundColorState.value` here means a
 * background change recomposes this function and retargets the 250 ms tween. The animation then
 * moves on from its current color rather than jumping.
 */
@Composable
fun BaseTopBar(
    modifier: Modifier = Modifier,
    values: PaddingValues = zeroPadding,
    topBarListener: BaseTopBarListener,
    color: ToolbarContentColor = defaultContentColor,
    backgroundColorState: State<Color>,
    enabled: Boolean = false,
    fixedContent: @Composable BoxScope.(Color) -> Unit,
    content: (@Composable ColumnScope.(Color) -> Unit)? = null,
) {
    val uiColor by animateColorAsState(
        targetValue = color.contentColorFor(backgroundColorState.value),
        animationSpec = tween(250),
        label = "content color animation"
    )

    // `uiColor.value` and the background's `.value` are the packed `ULong` form of `Color`, and
    // the layout wraps them back with `Color(...)`. `fixedContent` therefore receives the animated
    // content color, not the raw target.
    BaseTopBarLayout(
        modifier = modifier,
        content = content,
        color = uiColor.value,
        fixedContent = fixedContent,
        values = values,
        listener = topBarListener,
        backgroundColor = backgroundColorState.value.value,
        enabled = enabled
    )
}

/**
 * Title-only toolbar that passes `content = null`, so nothing is placed under the fixed row. The
 * balance, if given, is shown through `BalanceHeader`, and `onBalanceHiddenChanged` is forwarded
 * to it.
 */
@Composable
fun BaseTopBarWithTitle(
    modifier: Modifier = Modifier,
    title: String,
    onNavigate: (()-> Unit)? = null,
    balanceState: BalanceState?,
    values: PaddingValues = zeroPadding,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    onAction: (() -> Unit)? = null,
    color: ToolbarContentColor = defaultContentColor,
    backgroundColorState: State<Color>,
    onBalanceHiddenChanged: (isHidden: Boolean) -> Unit,
    enabled: Boolean = false,
    leadingContent: @Composable RowScope.(color: Color) -> Unit = {},
    trailingContent: @Composable RowScope.(color: Color) -> Unit = {}
) {
    // `titleColor` is the animated color that `BaseTopBarTitleContent` supplies when it invokes
    // this lambda. `onNavigate` is handed to the title text as its click handler.
    BaseTopBarTitleContent(
        modifier = modifier,
        content = null,
        titleContent = { titleColor ->
            TopBarTitleText(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                onClick = onNavigate,
                color = titleColor
            )
        },
        balanceState = balanceState,
        values = values,
        listener = topBarListener,
        format = toolbarIconFormat,
        color = color,
        onIconClick = onAction,
        backgroundColorState = backgroundColorState,
        onBalanceHiddenChanged = onBalanceHiddenChanged,
        enabled = enabled,
        leadingContent = leadingContent,
        trailingContent = trailingContent
    )
}

/**
 * Same centered title as `BaseTopBarWithTitle`, but it accepts content below the row and goes
 * through `BaseTopBarAnimated`. The balance defaults to null here, and no hidden-change callback
 * is taken.
 */
@Composable
fun BaseTopBarWithContent(
    modifier: Modifier = Modifier,
    title: String,
    content: (@Composable ColumnScope.(Color) -> Unit)? = null,
    balanceState: BalanceState? = null,
    onNavigate: (()-> Unit)? = null,
    values: PaddingValues = zeroPadding,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    onAction: (() -> Unit)? = null,
    color: ToolbarContentColor = defaultContentColor,
    backgroundColorState: State<Color>,
    enabled: Boolean = false,
    leadingContent: @Composable RowScope.(color: Color) -> Unit = {},
    trailingContent: @Composable RowScope.(color: Color) -> Unit = {}
) {
    BaseTopBarAnimated(
        modifier = modifier,
        content = content,
        balanceState = balanceState,
        titleContent = { titleColor ->
            TopBarTitleText(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                onClick = onNavigate,
                color = titleColor
            )
        },
        values = values,
        listener = topBarListener,
        format = toolbarIconFormat,
        onIconClick = onAction,
        color = color,
        backgroundColorState = backgroundColorState,
        enabled = enabled,
        leadingContent = leadingContent,
        trailingContent = trailingContent
    )
}

/**
 * Animates the content color, then adapts the color-taking `titleContent` to the no-argument form
 * that `BaseTopBarImpl` expects.
 */
@Composable
fun BaseTopBarTitleContent(
    modifier: Modifier,
    content: (@Composable ColumnScope.(Color) -> Unit)?,
    titleContent: @Composable BoxScope.(Color) -> Unit,
    balanceState: BalanceState?,
    values: PaddingValues,
    listener: BaseTopBarListener,
    format: ToolbarIconFormat,
    color: ToolbarContentColor,
    onIconClick: (() -> Unit)?,
    backgroundColorState: State<Color>,
    onBalanceHiddenChanged: (isHidden: Boolean) -> Unit,
    enabled: Boolean,
    leadingContent: @Composable RowScope.(color: Color) -> Unit,
    trailingContent: @Composable RowScope.(color: Color) -> Unit
) {
    val uiColor by animateColorAsState(
        targetValue = color.contentColorFor(backgroundColorState.value),
        animationSpec = tween(250),
        label = "content color animation"
    )
    // The wrapper captures the delegated `uiColor`, which is read each time the title lambda runs.
    // As a result the title follows the same animation frame as the icon and trailing content,
    // which get `uiColor.value` directly.
    BaseTopBarImpl(
        modifier = modifier,
        content = content,
        balanceState = balanceState,
        backgroundColor = backgroundColorState.value.value,
        titleContent = { titleContent.invoke(this, uiColor) },
        values = values,
        topBarListener = listener,
        contentColor = uiColor.value,
        toolbarIconFormat = format,
        onIconClick = onIconClick,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        onBalanceHiddenChanged = onBalanceHiddenChanged,
        enabled = enabled
    )
}

/**
 * Counterpart of `BaseTopBarTitleContent` for the content-capable path. Unlike the other entry
 * points, `trailingContent` has no default, so callers must pass it.
 */
@Composable
fun BaseTopBarAnimated(
    modifier: Modifier = Modifier,
    content: (@Composable ColumnScope.(Color) -> Unit)? = null,
    balanceState: BalanceState?,
    titleContent: @Composable BoxScope.(Color) -> Unit,
    values: PaddingValues = zeroPadding,
    listener: BaseTopBarListener,
    format: ToolbarIconFormat,
    onIconClick: (() -> Unit)? = null,
    color: ToolbarContentColor = defaultContentColor,
    backgroundColorState: State<Color>,
    enabled: Boolean = false,
    leadingContent: @Composable RowScope.(color: Color) -> Unit = {},
    trailingContent: @Composable RowScope.(color: Color) -> Unit
) {
    val uiColor by animateColorAsState(
        targetValue = color.contentColorFor(backgroundColorState.value),
        animationSpec = tween(250),
        label = "content color animation"
    )
    // Same adaptation as in `BaseTopBarTitleContent`: `titleContent` is closed over the animated
    // color, and the packed colors go to `BaseTopBarContentImpl`.
    BaseTopBarContentImpl(
        modifier = modifier,
        content = content,
        balanceState = balanceState,
        backgroundColor = backgroundColorState.value.value,
        titleContent = { titleContent.invoke(this, uiColor) },
        values = values,
        listener = listener,
        contentColor = uiColor.value,
        format = format,
        onIconClick = onIconClick,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        enabled = enabled
    )
}

/**
 * Fills the fixed row used by the title-only path. All children get the same content color,
 * rewrapped from its `ULong` form.
 */
@Composable
fun BaseTopBarImpl(
    modifier: Modifier,
    content: (@Composable ColumnScope.(Color) -> Unit)?,
    titleContent: @Composable BoxScope.() -> Unit,
    contentColor: ULong,
    balanceState: BalanceState?,
    values: PaddingValues,
    topBarListener: BaseTopBarListener,
    backgroundColor: ULong,
    toolbarIconFormat: ToolbarIconFormat,
    onIconClick: (() -> Unit)?,
    trailingContent: @Composable RowScope.(color: Color) -> Unit,
    leadingContent: @Composable RowScope.(color: Color) -> Unit,
    onBalanceHiddenChanged: (isHidden: Boolean) -> Unit,
    enabled: Boolean
) {
    BaseTopBarLayout(
        modifier = modifier,
        content = content,
        color = contentColor,
        fixedContent = {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The toolbar icon always comes first in the row, whatever the format. How the
                // format and click handler turn into an icon is decided inside
                // `ResolveToolbarIcon`.
                ResolveToolbarIcon(
                    iconColor = Color(contentColor),
                    topBarListener = topBarListener,
                    toolbarIconFormat = toolbarIconFormat,
                    onClick = onIconClick
                )
                leadingContent.invoke(this, Color(contentColor))
                // `weight(1f)` makes the title box take whatever width is left after the
                // unweighted icon, leading content and trailing group are measured. When the
                // format has no `iconResId`, a 12 dp start inset is added, so with no icon the
                // title starts 12 dp from the edge and with one it sits right after the icon.
                Box(
                    modifier = Modifier
                        .applyIf(toolbarIconFormat.iconResId == null) { Modifier.padding(start = 12.dp) }
                        .padding(top = 8.dp, end = 12.dp, bottom = 8.dp)
                        .weight(1f)
                ) {
                    titleContent.invoke(this)
                }
                // The trailing group has no weight, so it keeps its natural width and the title
                // box shrinks to fit instead.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    trailingContent.invoke(this, Color(contentColor))
                    // With a null `balanceState` neither the header nor its trailing spacer is
                    // drawn, so the trailing group holds only `trailingContent`.
                    balanceState?.let {
                        BalanceHeader(
                            balanceState = it,
                            textColor = Color(contentColor),
                            onBalanceHiddenChanged = onBalanceHiddenChanged
                        )
                        horizontalSpacer()
                    }
                }
            }
        },
        values = values,
        listener = topBarListener,
        backgroundColor = backgroundColor,
        enabled = enabled
    )
}

/**
 * Shared shell for every variant. The modifier order decides what the reported size, the
 * background and the padding cover.
 */
@Composable
fun BaseTopBarLayout(
    modifier: Modifier,
    content: (@Composable ColumnScope.(Color) -> Unit)?,
    color: ULong,
    fixedContent: @Composable BoxScope.(Color) -> Unit,
    values: PaddingValues,
    listener: BaseTopBarListener,
    backgroundColor: ULong,
    enabled: Boolean
) {
    // `onSizeChanged` comes before the padding, so the reported height (in pixels) includes the
    // status bar inset, `values`, the fixed row and any content. For example, a 48 px inset plus a
    // 168 px row would report 216 px. The callback is remembered with `listener` and `enabled` as
    // keys, so it is rebuilt only when one of them changes, and `enabled` is passed along with
    // every height. The background is applied before the insets, so it also fills the area behind
    // the status bar. The semantics marks the toolbar as one traversal group while
    // `mergeDescendants = false` keeps each child reachable on its own.
    Column(
        modifier = modifier
            .onSizeChanged(
                remember<(IntSize) -> Unit>(listener, enabled) {
                    { size -> listener.onTopBarMeasured(size.height, enabled) }
                }
            )
            .fillMaxWidth()
            .background(
                color = Color(backgroundColor),
                shape = RectangleShape
            )
            .padding(WindowInsets.statusBars.asPaddingValues())
            .padding(values)
            .semantics(
                mergeDescendants = false,
                properties = remember<SemanticsPropertyReceiver.() -> Unit> { { isTraversalGroup = true } }
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // The fixed row always has height `ToolbarHeight` and full width, whatever `fixedContent`
        // draws. Anything taller is still limited to that height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ToolbarHeight)
        ) {
            fixedContent.invoke(this, Color(color))

        }

        // Optional content is stacked below the fixed row inside the same padded column, so the
        // toolbar grows by its height. When it is null, only the fixed row remains.
        content?.invoke(this, Color(color))
    }
}

/**
 * Fixed row for the content-capable path. It matches `BaseTopBarImpl` except for the title padding
 * and the balance widget.
 */
@Composable
fun BaseTopBarContentImpl(
    modifier: Modifier,
    content: (@Composable ColumnScope.(Color) -> Unit)?,
    balanceState: BalanceState?,
    contentColor: ULong,
    titleContent: @Composable BoxScope.() -> Unit,
    values: PaddingValues,
    listener: BaseTopBarListener,
    backgroundColor: ULong,
    format: ToolbarIconFormat,
    onIconClick: (() -> Unit)?,
    trailingContent: @Composable RowScope.(color: Color) -> Unit,
    leadingContent: @Composable RowScope.(color: Color) -> Unit,
    enabled: Boolean
) {
    BaseTopBarLayout(
        modifier = modifier,
        content = content,
        color = contentColor,
        fixedContent = {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                ResolveToolbarIcon(
                    iconColor = Color(contentColor),
                    topBarListener = listener,
                    toolbarIconFormat = format,
                    onClick = onIconClick
                )
                leadingContent.invoke(this, Color(contentColor))
                // Unlike `BaseTopBarImpl`, the title box has no top or bottom padding, so the
                // title can use the full `ToolbarHeight`. The same 12 dp start inset applies when
                // the format has no icon.
                Box(
                    modifier = Modifier
                        .applyIf(format.iconResId == null) { Modifier.padding(start = 12.dp) }
                        .padding(end = 12.dp)
                        .weight(1f)
                ) {
                    titleContent.invoke(this)
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    trailingContent.invoke(this, Color(contentColor))
                    // The balance button's callbacks are bound references to the listener, so its
                    // bonus and balance taps go straight to `onBonusClicked` and
                    // `onBalanceClicked` with no handling in between.
                    balanceState?.let {
                        ToolbarBalanceButton(
                            balanceState = it,
                            iconTint = Color(contentColor),
                            textColor = Color(contentColor),
                            onBonusClick = listener::onBonusClicked,
                            onBalanceClick = listener::onBalanceClicked
                        )
                        horizontalSpacer()
                    }
                }
            }
        },
        values = values,
        listener = listener,
        backgroundColor = backgroundColor,
        enabled = enabled
    )
}
