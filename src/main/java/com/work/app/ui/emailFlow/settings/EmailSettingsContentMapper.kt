/*
 * Converts a possibly null user into the items of the email settings list.
 */
package com.work.app.ui.emailFlow.settings

import com.work.app.model.User
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

interface EmailSettingsContentMapper {
    fun map(user: User?): List<FlexibleComposeItem>
}
