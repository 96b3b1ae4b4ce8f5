package com.work.app.ui.settingsFlow

import com.work.app.model.Proxy
import com.work.app.model.User
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Builds the settings list item by item for each section. Every builder that takes a user also
 * accepts null.
 */
interface SettingsContentMapper {

    fun buildProfileItems(user: User?): ArrayList<FlexibleComposeItem>

    fun buildAccountItems(
        user: User?,
    ): ArrayList<FlexibleComposeItem>

    /**
     * The proxy and the hideNotifications flag are passed apart from the user's own data.
     */
    fun buildProxyItems(
        user: User?,
        proxy: Proxy,
        hideNotifications: Boolean,
    ): ArrayList<FlexibleComposeItem>

    fun buildGeneralItems(): ArrayList<FlexibleComposeItem>

    fun buildFlexibleItems(user: User?): List<FlexibleComposeItem>
}
