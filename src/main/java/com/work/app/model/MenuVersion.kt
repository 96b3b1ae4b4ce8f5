/*
 * Models the three ways the menu can show the app version: a plain label when it is the latest, a
 * clickable button with a dot flag when it is the latest, or a label with an update action and an
 * optional label click when it is not.
 */
package com.work.app.model

import com.work.app.model.textWrapper.TextWrapper

sealed class MenuVersion {

    data class Latest(
        val versionLabelTW: TextWrapper
    ) : MenuVersion()

    data class LatestClickable(
        val isDotVisible: Boolean,
        val versionButtonTW: TextWrapper,
        val versionButtonClick: NavCmdWithEvents
    ) : MenuVersion()

    data class NotLatest(
        val versionLabelTW: TextWrapper,
        val updateButtonClick: NavCmdWithEvents,
        val versionLabelClick: NavCmdWithEvents?,
    ) : MenuVersion()
}
