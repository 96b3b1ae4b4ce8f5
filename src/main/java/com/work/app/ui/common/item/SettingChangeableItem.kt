/*
 * Describes one switch row in a settings list and draws it with changeableSetting, styled by the
 * row's place in an island group. Toggling does not flip isChecked here: the new value is
 * discarded and navCmd is sent to the callback if it implements NavCmdEvents. The shown state
 * therefore changes only when a new item with a different isChecked is supplied. isSameGroup puts
 * every SettingContentItem in one group.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.settingsFlow.item.SettingContentItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.components.settings.changeableSetting

data class SettingChangeableItem(
	val navCmd: AbstractNavCmd,
	val nameTW: TextWrapper,
	val isChecked: Boolean,
	@get:JvmName("getSwitchEnabled") val isEnabled: Boolean = true,
	val leftIconResId: Int? = null,
	val descriptionTW: TextWrapper = EmptyTextWrapper,
) : FlexibleComposeItem, SettingContentItem {

	override fun getIndex() = this::class.java.hashCode()

	/**
	 * The id is the unwrapped name, so two rows with equal names get the same itemId.
	 */
	override val itemId = nameTW.unwrap()

	override fun isEnabled() = false

	override fun isSelectable() = false

	// All setting rows belong to the same island group
	fun isSameGroup(other: FlexibleComposeItem?): Boolean = other is SettingContentItem

	@Composable
	override fun Content(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition
	) {
		// One island type, derived from position, drives both the row's style and its divider,
		// which keeps the two consistent.
		val islandType = position.islandTypeForPosition()
		// Compose compares remember keys by equality, and this is a data class, so a new item with
		// equal fields keeps the same lambda.
		val onCheckedChange = remember(callback, this) {
			{ _: Boolean -> (callback as? NavCmdEvents)?.navigate(navCmd = navCmd); Unit }
		}
		changeableSetting(
			name = nameTW.unwrapCompose(),
			modifier = modifier
				.fillMaxWidth(),
			text = descriptionTW.unwrapCompose(),
			checked = isChecked,
			enabled = isEnabled,
			type = islandType,
			divider = islandType.secondaryDividerFor(),
			icon = leftIconResId,
			onCheckedChanged = onCheckedChange
		)
	}
}
