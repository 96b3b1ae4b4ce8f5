/*
 * A popup route whose card shows a single line of text, chosen by type as the set or the changed
 * message, and which reports a dismissal of the card through onDismissed.
 */
package com.work.app.ui.popupWindowFlow.passwordSet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.popup.PopupCard
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The notice that a password was set (after registration) or changed; it stays until swiped away.
 */
class PasswordSetPW(val type: Type) : PopupWindowRoute() {

    enum class Type { SET, CHANGED }

    /**
     * SET and CHANGED both report this same id string.
     */
    override val id: String
        get() = "PasswordSetPW"

    @Composable
    override fun Component(
        modifier: Modifier,
        onDismissed: () -> Unit,
        navCmdEvents: NavCmdEvents
    ) {
        // The base route's Component runs first, with the same three arguments.
        super.Component(modifier, onDismissed, navCmdEvents)
        // The card's visibility follows isVisible() from the base route.
        PopupCard(
            visible = isVisible(),
            onDismissed = onDismissed,
            modifier = modifier,
        ) {
            // Any type other than SET, which can only be CHANGED, shows the changed message.
            Text(
                text = stringResource(if (type == Type.SET) R.string.password_set else R.string.password_changed),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.appColorScheme.textPrimary,
                style = title20Medium
            )
        }
    }
}
