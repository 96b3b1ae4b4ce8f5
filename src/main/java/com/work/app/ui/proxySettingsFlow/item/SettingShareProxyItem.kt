/*
 * Renders one full-width button labeled from R.string.share. Clicking it calls onSaveClicked on
 * the ProxySettingsContract callback. Being a data object, there is only one instance, and it also
 * serves as its own id.
 */
package com.work.app.ui.proxySettingsFlow.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.ui.proxySettingsFlow.ProxySettingsContract
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

@Immutable
data object SettingShareProxyItem : FlexibleComposeItem {

    override val itemId: Any = this

    override fun isEnabled(): Boolean = false

    val hasDivider: Boolean
        get() = false

    /**
     * Derives the index from the class's hashCode, so every call in the same process returns the
     * same value.
     */
    override fun getIndex(): Int = SettingShareProxyItem::class.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // This is a hard cast, so a null callback or one of another type throws
        // ClassCastException. The other proxy items check the type and do nothing instead.
        val contractCallback = callback as ProxySettingsContract
        BaseButtonWithText(
            text = stringResource(R.string.share),
            onClick = remember(contractCallback) { contractCallback::onSaveClicked },
            modifier = modifier.fillMaxWidth()
        )
    }

}
