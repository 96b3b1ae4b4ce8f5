/*
 * Provides the borderless version label button used by the Latest and NotLatest layouts, plus a
 * set of sample MenuVersion values. The JvmName keeps the Java class name of these top-level
 * functions as UIMenuVersionItemKt.
 */
@file:JvmName("UIMenuVersionItemKt")

package com.work.app.ui.common.uiMenu.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.work.app.model.MenuVersion
import com.work.app.model.asNavCmdWithEvents
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.button.BaseButton
import com.work.app.uiCoreCompose.components.button.ButtonIndication
import com.work.app.uiCoreCompose.components.button.component.MelsaVia
import com.work.app.uiCoreCompose.components.button.component.createProvider
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.bodyRegular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.spacingMedium

/**
 * Draws text in the brand colour on a transparent small button. Both actions are passed straight
 * to BaseButton, and only onClick decides whether a press indication is shown.
 */
@Composable
fun VersionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (() -> Unit)?,
    onClickWithContext: (() -> Unit)?
) {
    // Indication is None when onClick is null, so a label that has only a long-press action shows
    // no press feedback.
    BaseButton(
        type = ButtonType.Custom(
            borderColorProvider = null,
            contentColorProvider = createProvider(AppTheme.appColorScheme.brand),
            containerColorProvider = createProvider(Color.Transparent)
        ),
        height = ButtonHeight.S,
        onClick = onClick,
        modifier = modifier,
        onLongClick = onClickWithContext,
        contentPadding = PaddingValues(horizontal = spacingMedium),
        indication = if (onClick == null) ButtonIndication.None else ButtonIndication.Exists()
    ) { params ->
        MelsaVia(
            Modifier.wrapContentWidth().height(params.height),
            text,
            params.buttonHeight.iconSize.value,
            1,
            null,
            null,
            bodyRegular,
            TextAlign.Center,
            params.contentColor,
            false
        )
    }
}

/**
 * Returns five samples: one Latest, two NotLatest that differ only in whether the third argument
 * is null, and two LatestClickable that differ only in the first flag, so every branch of Content
 * can be drawn.
 */
fun previewItems(): List<MenuVersion> {
    // All samples share one command built from the example toast command.
    val navCmd = ToastNavCmd.EXAMPLE.asNavCmdWithEvents
    return listOf(
        MenuVersion.Latest(
            "Latest 111.1".toTextWrapper()
        ),
        MenuVersion.NotLatest(
            "Not latest 111.1".toTextWrapper(),
            navCmd,
            null
        ),
        MenuVersion.NotLatest(
            "Not latest 111.1".toTextWrapper(),
            navCmd,
            navCmd
        ),
        MenuVersion.LatestClickable(
            false,
            "Latest clickable 111.1".toTextWrapper(),
            navCmd,
        ),
        MenuVersion.LatestClickable(
            true,
            "Latest clickable 111.1".toTextWrapper(),
            navCmd
        ),
    )
}
