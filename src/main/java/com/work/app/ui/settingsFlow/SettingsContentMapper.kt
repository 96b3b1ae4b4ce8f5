package com.work.app.ui.settingsFlow

import com.work.app.model.Proxy
import com.work.app.model.User
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Builds the settings list item by item for each section. Every builder that takes a user also
 * accepts null.
 */
interface SettingsContentMapper {

    fun buildProfileItems(localUser: User?): ArrayList<FlexibleComposeItem>

    fun buildAccountItems(
        localUser: User?,
    ): ArrayList<FlexibleComposeItem>

    /**
     * The temporary proxy and the error flag are passed apart from the user's own data.
     */
    fun buildProxyItems(
        localUser: User?,
        tempProxy: Proxy,
        error: Boolean,
    ): ArrayList<FlexibleComposeItem>

    fun buildGeneralItems(): ArrayList<FlexibleComposeItem>

    fun buildFlexibleItems(localUser: User?): List<FlexibleComposeItem>
}
