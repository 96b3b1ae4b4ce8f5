/*
 * Renders one saved custom API URL as a list row, showing its position number, an editable URL
 * field, an on/off switch and a trash icon for deletion. Each user action goes to the
 * CustomApiUrlContract that the list passes as callback, which also supplies the text field for
 * the entry. The field's error state disables the switch. Equality uses both the entry and the
 * number, while the list id comes from the entry id alone.
 */
package com.work.app.ui.customApiUrlFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.CustomApiUrl
import com.work.app.ui.customApiUrlFlow.CustomApiUrlContract
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.inputNew.applyTextStyle
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.theme.inputText
import com.work.app.uiCoreCompose.theme.textFieldMinHeight
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

class CustomApiUrlItem(
    val entry: CustomApiUrl.Entry,
    val number: Int
) : FlexibleComposeItem {
    /**
     * Captured once at construction, so the list id stays tied to the id the entry had when this
     * item was built.
     */
    private val entryId: Long = entry.id

    override val itemId: Any get() = entryId

    override fun getIndex(): Int = CustomApiUrlItem::class.java.hashCode()
    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = true
    val isSwipeable: Boolean get() = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val callback = (callback as CustomApiUrlContract)
        // Requested from the callback on every composition of the row, so the field and its state
        // live on the callback side, not in this item.
        val textInput = callback.createTextField(entry)
        // Collected with lifecycle awareness, and only hasError is read from it below.
        val uiState by textInput.uiState.collectAsStateWithLifecycle()
        Row(
            modifier = modifier
                .padding(vertical = 8.dp, horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each side box is held at textFieldMinHeight with its content at the end, so the
            // number, switch and trash icon line up with the text field's minimum height.
            Box(
                Modifier.wrapContentWidth().height(textFieldMinHeight),
                contentAlignment = Alignment.CenterEnd
            ) {
                // For number 3 this shows "3.".
                Text(
                    text = "$number.",
                    color = AppTheme.appColorScheme.textPrimary,
                    style = title20Medium
                )
            }
            // weight(1f) gives the field all the width left after the number, switch and icon
            // boxes and the 12dp gaps.
            BaseTextField(
                textFieldContract = textInput,
                modifier = Modifier
                    .testTag("input:custom_admin_url")
                    .weight(1f)
                    .wrapContentHeight(),
                textStyle = applyTextStyle(
                    enabled = true,
                    color = AppTheme.appColorScheme.textPrimary,
                    textStyle = inputText
                )
            )
            Box(
                Modifier.wrapContentWidth().height(textFieldMinHeight),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The switch shows entry.isEnabled and keeps no state of its own: a toggle only
                // reports the new value to setEntryEnabled. It is disabled while the field reports
                // an error.
                Switch(
                    checked = entry.isEnabled,
                    onCheckedChange = {
                        callback.setEntryEnabled(entry, it)
                    },
                    modifier = Modifier.testTag("switch:custom_admin_on"),
                    enabled = !uiState.hasError,
                    colors = AppTheme.appColorScheme.switchColors()
                )
            }
            // smartClickable comes before the size modifiers, so the whole box of
            // textFieldMinHeight height triggers deleteEntry, not just the 24dp icon.
            Box(
                Modifier
                    .smartClickable { callback.deleteEntry(entry) }
                    .wrapContentWidth()
                    .height(textFieldMinHeight),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_trash_can),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.appColorScheme.iconSecondary
                )
            }
        }
    }

    /**
     * Compares entry and number but not itemId, so an edited or renumbered entry counts as a
     * changed item while its list id stays the same.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomApiUrlItem) return false
        return this.entry == other.entry && this.number == other.number
    }

    /**
     * Combines the same two fields that equals uses. With an entry hash of 10 and number 2 the
     * result is 31 * 10 + 2 = 312.
     */
    override fun hashCode(): Int {
        var result = entry.hashCode()
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomApiUrlItem(entry=$entry, number=$number)"
    }
}
