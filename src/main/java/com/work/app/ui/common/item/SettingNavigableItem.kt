/*
 * Describes a settings row that opens another screen when tapped: an optional left icon, the name
 * text filling the row, optional info text, an optional right icon and a trailing arrow drawn on
 * every row. Construction fixes all values, and a shorter constructor takes just a name and a
 * plain command. ComposeContent draws the values, getClicks turns the stored command into a
 * primary-click handler, and itemId, equals and hashCode identify the row and compare its
 * contents. A resource id of 0 leaves the matching icon out.
 */
package com.work.app.ui.common.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.asNavCmdWithEvents
import com.work.app.model.navCmd.AbstractNavCmd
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
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.LeftIconSize
import com.work.app.uiCoreCompose.theme.TextPrimary
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Unlike the informative row, the base item gets no enabled argument and leftIconResId has no
 * default, so callers of this constructor must pass one.
 */
class SettingNavigableItem(
	val info: SettingText? = null,
	private val nameTW: TextWrapper,
	@param:DrawableRes private val leftIconResId: Int,
	@param:DrawableRes private val rightIconResId: Int = 0,
	private val navCmdWithEvents: NavCmdWithEvents,
) : FlexibleIslandItem(), SettingContentItem {
	/**
	 * Builds a row with just a name and a command: no info, no icons, and the command converted
	 * with asNavCmdWithEvents.
	 */
	constructor(
		navCmd: AbstractNavCmd,
		nameTW: TextWrapper,
	) : this(
		info = null,
		nameTW = nameTW,
		leftIconResId = 0,
		rightIconResId = 0,
		navCmdWithEvents = navCmd.asNavCmdWithEvents
	)

	/**
	 * Public and unwrapped once at construction; it backs itemId, so rows whose names unwrap to
	 * the same string share an id.
	 */
	val name: String = nameTW.unwrap()
	
	@Composable
	override fun ComposeContent(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition,
	) {
		// The 52dp minimum height includes the vertical padding because the size modifiers come
		// before padding.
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

			// weight(1f) gives the name all the leftover width, so everything after it sits at the
			// end; padding on both sides applies only when a left icon comes before the text.
			Text(
				text = nameTW.unwrapCompose(),
				style = TextPrimary,
				color = textColor,
				modifier = (
					if(leftIconResId != 0) {
						Modifier
							.weight(1f)
							.padding(
								horizontal = horizontalPadding
							)
					} else {
						Modifier
							.weight(1f)
							.padding(end = horizontalPadding)
					}
				)
			)
			
			// Right the info text
			if (info != null) {
				// Uses defaultSpacing, unlike the informative row, to space the info text from the
				// icons that follow.
				Text(
					text = info.textWrapper.unwrapCompose(),
					style = info.textStyle,
					color = info.colorProvider.resolveColor(),
					modifier = Modifier
						.padding(end = defaultSpacing),
				)
			}

			// Right icon
			if (rightIconResId != 0) {

				val iconColor = Color.Unspecified

				// The 4dp end padding comes after size, so it sits inside BaseCellIconSize and
				// narrows the drawing area instead of adding space before the arrow; an
				// unspecified tint keeps the drawable's own colors.
				Icon(
					painter = painterResource(rightIconResId),
					contentDescription = null,
					modifier = Modifier
						.size(BaseCellIconSize)
						.padding(end = 4.dp),
					tint = iconColor
				)
			}
			// Drawn whatever the arguments; the auto-mirrored arrow flips to point left in
			// right-to-left layouts.
			Icon(
				imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
				contentDescription = null,
				modifier = Modifier.size(24.dp),
				tint = AppTheme.appColorScheme.iconPrimary
			)
		}
	}
	
	override fun isSameType(item: FlexibleComposeItem?): Boolean {
		return item is SettingContentItem
	}
	
	override val itemId: Any get() {
		return name
	}
	
	/**
	 * Returns null when the callback is not NavCmdEvents; otherwise the primary click always
	 * navigates, because the stored command is never null.
	 */
	override fun getClicks(
		callback: FlexibleCallback?
	): Clicks? {
		if (callback !is NavCmdEvents) return null
		
		// Only navCmd is forwarded from navCmdWithEvents.
		return Clicks(
			primaryClick = {
				callback.navigate(navCmd = navCmdWithEvents.navCmd)
			}
		)
	}
	
	// Equality
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SettingNavigableItem) return false
		return info == other.info &&
			nameTW == other.nameTW &&
			leftIconResId == other.leftIconResId &&
			rightIconResId == other.rightIconResId &&
			navCmdWithEvents == other.navCmdWithEvents
	}
	
	override fun hashCode(): Int {
		var result = info?.hashCode() ?: 0
		result = 31 * result + nameTW.hashCode()
		result = 31 * result + leftIconResId
		result = 31 * result + rightIconResId
		// navCmdWithEvents is non-null, so it is hashed directly, while a null info counts as 0.
		result = 31 * result + navCmdWithEvents.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "SettingNavigableItem(" +
				"info=$info, " +
				"nameTW=$nameTW, " +
				"leftIconResId=$leftIconResId, " +
				"rightIconResId=$rightIconResId, " +
				"navCmdWithEvents=$navCmdWithEvents" +
			")"
	}
}
