/*
 * Draws a full-width logout button with an icon in the negative secondary style, for use in the
 * settings list. Its tap is sent to the list callback, but only when that callback implements
 * SettingsContract.
 */
package com.work.app.ui.settingsFlow.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.olimp.app.R
import com.work.app.ui.settingsFlow.SettingsContract
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

object SettingLogoutItem : FlexibleComposeItem {

    override fun isSelectable(): Boolean = false
    override fun isEnabled() = false
    /**
     * The class-based hash stays fixed within one process but may differ between runs.
     */
    override fun getIndex() = this::class.java.hashCode()

    override val itemId: Any = simpleName

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // A callback that is null or not a SettingsContract leaves this null, and the button then
        // does nothing on tap.
        val settingContract = (callback as? SettingsContract)

        BaseButtonWithText(
            modifier = modifier.fillMaxWidth(1f),
            text = stringResource(id = R.string.settings_base_logout),
            type = ButtonType.NegativeSecondary,
            startIconRes = R.drawable.ic_logout,
            onClick = { settingContract?.onBackPressed() },
        )
    }

    private const val simpleName = "SettingLogoutItem"
}
