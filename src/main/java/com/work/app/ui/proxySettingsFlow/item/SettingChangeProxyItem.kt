/*
 * Draws one proxy choice as a row with its name on the left and a Switch on the right. Whether the
 * row is tapped or the switch is toggled, the same decision runs, and it only acts when the
 * callback is a ProxySettingsContract. The item's id comes from the name, cached when the item is
 * built. Equality and hashing cover all four constructor values. On the JVM the isEnabled getter
 * is named isProxyEnabled.
 */
package com.work.app.ui.proxySettingsFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.proxySettingsFlow.ProxySettingsContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.itemHorizontalPadding
import com.work.app.uiCoreCompose.theme.itemVerticalPadding
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Row click and switch toggle both read isChecked from this item: a checked row goes back (turns
 * the proxy off), an unchecked one calls onProxyHostChanged with its url.
 */
@Immutable
internal data class SettingChangeProxyItem(
    val url: String?,
    val nameTW: TextWrapper,
    val isChecked: Boolean,
    @get:JvmName("isProxyEnabled") val isEnabled: Boolean = true
) : FlexibleIslandItem() {

    /**
     * Calls nameTW.unwrap() once, when the item is built, so reading itemId does not unwrap again.
     * It is not a constructor value, so equals and hashCode leave it out.
     */
    private val unwrappedName = nameTW.unwrap()

    /**
     * Two items whose names unwrap to the same value have the same itemId, even if their url or
     * isChecked differ.
     */
    override val itemId: Any
        get() = unwrappedName

    @Composable
    override fun ComposeContent(
        modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 52.dp)
                .wrapContentHeight()
                .padding(horizontal = itemHorizontalPadding, vertical = itemVerticalPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = nameTW.unwrapCompose(),
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Medium
            )

            // The Boolean the Switch passes in is ignored, because the action depends only on the
            // item's own isChecked. remember is keyed on the item, whose equality includes
            // isChecked and url. So when a new item arrives with a changed state, a new lambda is
            // built. Without that key the lambda would keep the old isChecked.
            Switch(
                modifier = Modifier.height(32.dp),
                checked = isChecked,
                onCheckedChange = remember(this@SettingChangeProxyItem, callback) {
                    { _: Boolean ->
                        (callback as? ProxySettingsContract)?.let { if (isChecked) it.onBackClicked() else it.onProxyHostChanged(url) }
                    }
                },
                enabled = isEnabled,
                colors = AppTheme.appColorScheme.switchColors(),
            )
        }
    }

    /**
     * Returns null when the callback does not implement ProxySettingsContract, so the row then has
     * no primary click. Inside the lambda the smart cast lets the methods be called directly.
     */
    override fun getClicks(callback: FlexibleCallback?): Clicks? {
        if (callback !is ProxySettingsContract) return null
        return Clicks(
            primaryClick = { if (isChecked) callback.onBackClicked() else callback.onProxyHostChanged(url) }
        )
    }

    /**
     * Compares the same four values a data class would, in the same order. unwrappedName is not
     * compared because it is derived from nameTW.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingChangeProxyItem) return false

        if (url != other.url) return false
        if (nameTW != other.nameTW) return false
        if (isChecked != other.isChecked) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }


    /**
     * Builds the hash from the same fields as equals, so equal items hash alike. A null url adds 0
     * before the multiply-by-31 steps.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + nameTW.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }
}
