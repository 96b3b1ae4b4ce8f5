/*
 * Describes the popup content shown after a favourites change. Each subclass passes an icon, a
 * tint, a title, an optional message resource, the events to log and an optional navigation
 * command to the base class. onClick is the one behaviour the subclasses share. Five subclasses
 * take all of these values from the caller; DeleteFullMatchAction fixes the visuals and takes a
 * single event.
 */
package com.work.app.ui.popupWindowFlow.favouriteMatchAction

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.work.app.model.navCmd.NavCmd
import com.work.app.report.AppReport
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.icons.OlimpIcons
import com.work.app.uiCoreCompose.icons.core.favouriteBellCross
import com.work.app.uiCoreCompose.theme.colors.actionColor

/**
 * What FavouriteMatchActionPW shows after a match was added to or removed from favourites, and
 * where a tap on it leads. A tap logs the analytic events, then runs the navigation command if
 * there is one.
 */
sealed class FavoriteMatchActionViewState(
    val icon: ImageVector,
    val color: Color,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int?,
    private val analyticEvents: List<AppReport.Event>,
    private val navigationOnClickCommand: NavCmd?,
) {
    fun onClick(navCmdEvents: NavCmdEvents, appReport: AppReport) {
        // Events are logged in list order even when there is no command, so a tap with a null
        // command only reports and an empty list logs nothing.
        analyticEvents.forEach { appReport.logEvent(it) }
        navigationOnClickCommand?.let { navCmdEvents.navigate(navCmd = it) }
    }

    /**
     * Each subclass renames its parameters for the caller: iconTintColor becomes color, text
     * becomes titleRes and description becomes the optional messageRes.
     */
    class AddLiteMatchAction(
        navigationOnClickCommand: NavCmd?,
        iconTintColor: Color,
        icon: ImageVector,
        @StringRes text: Int,
        @StringRes description: Int?,
        analyticEvents: List<AppReport.Event>,
    ) : FavoriteMatchActionViewState(icon, iconTintColor, text, description, analyticEvents, navigationOnClickCommand)

    /**
     * Add and delete states of the same shape differ only by type, so a caller can tell them apart
     * with is checks.
     */
    class AddFullMatchAction(
        navigationOnClickCommand: NavCmd?,
        iconTintColor: Color,
        icon: ImageVector,
        @StringRes text: Int,
        @StringRes description: Int?,
        analyticEvents: List<AppReport.Event>,
    ) : FavoriteMatchActionViewState(icon, iconTintColor, text, description, analyticEvents, navigationOnClickCommand)

    class AddFavoriteMatchAction(
        navigationOnClickCommand: NavCmd?,
        iconTintColor: Color,
        icon: ImageVector,
        @StringRes text: Int,
        @StringRes description: Int?,
        analyticEvents: List<AppReport.Event>,
    ) : FavoriteMatchActionViewState(icon, iconTintColor, text, description, analyticEvents, navigationOnClickCommand)

    class DeleteLiteMatchAction(
        navigationOnClickCommand: NavCmd?,
        iconTintColor: Color,
        icon: ImageVector,
        @StringRes text: Int,
        @StringRes description: Int?,
        analyticEvents: List<AppReport.Event>,
    ) : FavoriteMatchActionViewState(icon, iconTintColor, text, description, analyticEvents, navigationOnClickCommand)

    /**
     * The caller's description may be null, which leaves messageRes null in the base class.
     */
    class DeleteFavoriteMatchAction(
        navigationOnClickCommand: NavCmd?,
        iconTintColor: Color,
        icon: ImageVector,
        @StringRes text: Int,
        @StringRes description: Int?,
        analyticEvents: List<AppReport.Event>,
    ) : FavoriteMatchActionViewState(icon, iconTintColor, text, description, analyticEvents, navigationOnClickCommand)

    /**
     * The caller gives only the event and the command: removing a full subscription shows the
     * same crossed bell, tint and texts as removing a lite one.
     */
    class DeleteFullMatchAction(
        analyticEvent: AppReport.Event,
        navigationOnClickCommand: NavCmd?,
    ) : FavoriteMatchActionViewState(
        OlimpIcons.Core.favouriteBellCross,
        actionColor,
        com.olimp.app.R.string.favourites_action_deleted_type_lite_title,
        com.olimp.app.R.string.favourites_action_deleted_type_lite_or_full_message,
        listOf(analyticEvent),
        navigationOnClickCommand,
    )
}
