/*
 * Shows a popup card for a favourite-match action, built from a FavoriteMatchActionViewState: an
 * icon in a coloured circle, a title, an optional message and a close button. The base route's
 * Component runs first, then PopupCard takes its visibility from isVisible() and the caller's
 * onDismissed. The dismissing lambda runs the view state's onClick and then dismiss(), while the
 * close icon calls dismiss() alone, so onClick is skipped on that path.
 */
package com.work.app.ui.popupWindowFlow.favouriteMatchAction

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.work.app.report.AppReport
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.bottomSheet.DialogCloseIcon
import com.work.app.uiCoreCompose.components.popup.PopupCard
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Bold

import org.koin.compose.koinInject

class FavouriteMatchActionPW(
    val viewState: FavoriteMatchActionViewState
) : PopupWindowRoute() {
    /**
     * The id is a fixed literal, so every instance of this route has the same id whatever its view
     * state.
     */
    override val id: String = "FavouriteMatchActionPW"

    @Composable
    override fun Component(modifier: Modifier, onDismissed: () -> Unit, navCmdEvents: NavCmdEvents) {
        super.Component(modifier, onDismissed, navCmdEvents)
        // Resolved from Koin on each composition and handed to onClick along with navCmdEvents.
        val appReport: AppReport = koinInject()
        PopupCard(
            visible = isVisible(),
            onDismissed = onDismissed,
            modifier = modifier,
            dismissing = remember(navCmdEvents, this, appReport) {
                {
                    // The lambda is remembered with navCmdEvents, this and appReport as keys, so
                    // it is rebuilt only when one of them changes; onClick runs before dismiss().
                    viewState.onClick(navCmdEvents, appReport)
                    dismiss()
                }
            },
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 16.dp, bottom = 16.dp, end = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Unspecified tint keeps the vector's own colours; the 4dp padding comes after
                    // the 32dp size and circular background, leaving a 24dp area for the glyph
                    // inside the circle.
                    Icon(
                        imageVector = viewState.icon,
                        contentDescription = null,
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .size(32.dp)
                            .background(
                                color = viewState.color,
                                shape = CircleShape
                            )
                            .padding(4.dp)
                    )

                    // weight(1f) gives this column all the width left after the icon and close
                    // button, so the close icon stays at the end of the row.
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(viewState.titleRes),
                            color = AppTheme.appColorScheme.textPrimary,
                            lineHeight = 18.sp,
                            style = title20Bold
                        )

                        // When messageRes is null no second Text is emitted and only the title
                        // shows.
                        viewState.messageRes?.let {
                            Text(
                                text = stringResource(it),
                                color = AppTheme.appColorScheme.textSecondary,
                                style = body16Regular,
                            )
                        }
                    }

                    // Dismisses the route directly, without calling viewState.onClick.
                    DialogCloseIcon(
                        values = PaddingValues(horizontal = 12.dp),
                        onClick = this@FavouriteMatchActionPW::dismiss
                    )
                }
            },
        )
    }
}
