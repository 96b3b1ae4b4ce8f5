/*
 * Defines a popup window route that shows a card asking the user to turn on additional protection,
 * with a close button and a set button. The route is a PopupWindowRoute singleton whose id is a
 * fixed string. Its Component first runs the inherited Component, then casts the navigation events
 * to MainViewModel so the set button can issue a navigation command. The card's visibility comes
 * from the inherited isVisible, and both the card's own dismissal and the set button report
 * through onDismissed.
 */
package com.work.app.ui.popupWindowFlow.additionalSecurity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.navCmd.QLCreatePinCodeNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.popup.PopupCard
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

object AdditionalSecurityPW : PopupWindowRoute() {
    /**
     * Always returns the fixed routeId.
     */
    override val id: String
        get() = routeId
    /**
     * This is a private compile-time constant read by the id getter, so id returns the same string
     * on every call.
     */
    private const val routeId = "AdditionalSecurityPW"

    @Composable
    override fun Component(
        modifier: Modifier,
        onDismissed: () -> Unit,
        navCmdEvents: NavCmdEvents
    ) {
        // Runs the inherited Component before building the card; the card below reads its
        // visibility through the inherited isVisible.
        super.Component(modifier, onDismissed, navCmdEvents)
        // This is an unchecked cast: navCmdEvents must be a MainViewModel here, or composing this
        // popup throws a ClassCastException.
        val model = navCmdEvents as MainViewModel

        // onDismissed is handed to PopupCard, so the card's own dismissal reaches the caller
        // directly.
        PopupCard(
            visible = isVisible(),
            onDismissed = onDismissed,
            modifier = modifier,
        ) {
            // The bottom padding is 4 dp against 16 dp on the other sides, which keeps the button
            // row close to the card's lower edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.additional_protection),
                    color = AppTheme.appColorScheme.textPrimary,
                    style = title20Medium
                )

                // The message sits 8 dp below the title and uses the secondary text colour.
                Text(
                    text = stringResource(id = R.string.additional_security_message),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.appColorScheme.textSecondary,
                    style = title20Regular
                )

                // spacedBy with Alignment.End puts 16 dp between the two buttons and pushes the
                // pair to the end edge; PaddingValues() on each button removes its inner padding.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Closing uses the inherited dismiss and opens nothing, unlike the set
                    // button.
                    BaseButtonWithState(
                        ButtonUIState(
                            textTW = R.string.close.toTextWrapper(),
                            buttonType = ButtonType.Link
                        ),
                        onClick = ::dismiss,
                        contentPadding = PaddingValues()
                    )

                    // Setting opens the quick-login PIN code creation before the popup is
                    // dismissed.
                    BaseButtonWithState(
                        ButtonUIState(
                            textTW = R.string.set.toTextWrapper(),
                            buttonType = ButtonType.Link
                        ),
                        onClick = {
                            model.navigate(navCmd = QLCreatePinCodeNavCmd())
                            onDismissed()
                        },
                        contentPadding = PaddingValues()
                    )
                }
            }
        }
    }
}
