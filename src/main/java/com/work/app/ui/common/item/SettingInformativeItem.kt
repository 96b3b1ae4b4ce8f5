/*
 * Describes one settings row that shows information and reacts only to a long press: an optional
 * left icon, the name text stretched to fill the row, optional info text and an optional right
 * icon. The constructor fixes every value. ComposeContent reads those values while drawing,
 * getClicks turns the optional command into a secondary-click handler, and itemId, equals and
 * hashCode identify the row and compare its contents. A resource id of 0 means the matching icon
 * is left out.
 */
package com.work.app.ui.common.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.app.model.navCmd.SecretNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.model.SettingText
import com.work.app.ui.settingsFlow.item.SettingContentItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.FlexibleIslandItem
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.BaseCellIconSize
import com.work.app.uiCoreCompose.theme.CellHorizontalPadding
import com.work.app.uiCoreCompose.theme.CellVerticalPadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.LeftIconSize
import com.work.app.uiCoreCompose.theme.TextPrimary
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Passes enabled as true to FlexibleIslandItem only when a long-click command is given, so a row
 * built without one gets enabled false.
 */
class SettingInformativeItem(
	val info: SettingText? = null,
	private val nameTW: TextWrapper,
	@DrawableRes private val leftIconResId: Int = 0,
	@DrawableRes private val rightIconResId: Int = 0,
	private val longClickNavCmd: SecretNavCmd? = null,
) : FlexibleIslandItem(enabled = longClickNavCmd != null), SettingContentItem {
	
	/**
	 * Unwrapped once at construction and used as itemId, so two rows whose names unwrap to the
	 * same string share an id even if their icons or info differ, while equals still tells them
	 * apart.
	 */
	private val name: String = nameTW.unwrap()
	
	@Composable
	override fun ComposeContent(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition,
	) {
		// The size modifiers come before padding, so the 52dp minimum height includes the vertical
		// padding and the content gets what is left.
		Row(
			modifier = modifier
				.fillMaxWidth()
				.defaultMinSize(minHeight = 52.dp)
				.wrapContentHeight()
				.padding(
					horizontal = CellHorizontalPadding,
					vertical = CellVerticalPadding
				),
			verticalAlignment = Alignment.CenterVertically
		){
			
			// Left icon
			if (leftIconResId != 0) {
				Icon(
					painter = painterResource(leftIconResId),
					contentDescription = null,
					modifier = Modifier.size(LeftIconSize),
					tint = AppTheme.appColorScheme.iconPrimary
				)
			}
			
			val textColor = AppTheme.appColorScheme.textPrimary

			// weight(1f) gives the name all the width the other children leave, which pushes the
			// info text and right icon to the end; with a left icon the padding goes on both sides
			// to separate text from icon, without one it goes only at the end.
			Text(
				text = nameTW.unwrapCompose(),
				style = TextPrimary,
				color = textColor,
				modifier = if(leftIconResId != 0) {
					Modifier
						.weight(1f)
						.padding(
							horizontal = horizontalPadding
						)
				}else{
					Modifier
						.weight(1f)
						.padding(end = horizontalPadding)
				}
			)
			
			// Right the info text
			if (info != null) {
				Text(
					text = info.textWrapper.unwrapCompose(),
					style = info.textStyle,
					color = info.colorProvider.resolveColor(),
					modifier = Modifier.padding(end = horizontalPadding),
				)
			}

			// Right icon
			if (rightIconResId != 0) {

				// An unspecified tint draws the drawable in its own colors, unlike the left icon,
				// which takes the theme color.
				val iconColor = Color.Unspecified

				Icon(
					painter = painterResource(rightIconResId),
					contentDescription = null,
					modifier = Modifier.size(BaseCellIconSize),
					tint = iconColor
				)
			}
		}
	}
	
	override fun isSameType(item: FlexibleComposeItem?): Boolean {
		return item is SettingContentItem
	}
	
	override val itemId: Any get() {
		return name
	}
	
	/**
	 * Returns null unless the callback is NavCmdEvents and a long-click command exists; these
	 * checks let the lambda use the callback as NavCmdEvents and the command as non-null without
	 * casts.
	 */
	override fun getClicks(
		callback: FlexibleCallback?
	): Clicks? {
		if (callback !is NavCmdEvents) return null
		
		if (longClickNavCmd == null) return null
		
		// Only the secondary click is wired.
		return Clicks(
			secondaryClick = {
				callback.navigate(navCmd = longClickNavCmd)
			},
		)
	}
	
	// Equality
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SettingInformativeItem) return false
		// Compares the wrappers and resource ids themselves, not the unwrapped name.
		return info == other.info &&
			nameTW == other.nameTW &&
			leftIconResId == other.leftIconResId &&
			rightIconResId == other.rightIconResId &&
			longClickNavCmd == other.longClickNavCmd
	}

	override fun hashCode() : Int {
		// Combines the fields that equals compares using multiplier 31, with null parts counting
		// as 0; with only nameTW set to hash h, the steps give h, 31h, 961h and 29791h, and
		// overflow wraps silently as Int.
		var result = info?.hashCode() ?: 0
		result = 31 * result + nameTW.hashCode()
		result = 31 * result + leftIconResId
		result = 31 * result + rightIconResId
		result = 31 * result + (longClickNavCmd?.hashCode() ?: 0)
		return result
	}

	override fun toString() : String {
		return "SettingInformativeItem(" +
				"info=$info, " +
				"nameTW=$nameTW, " +
				"leftIconResId=$leftIconResId, " +
				"rightIconResId=$rightIconResId, " +
				"longClickNavCmd=$longClickNavCmd" +
			")"
	}
}
