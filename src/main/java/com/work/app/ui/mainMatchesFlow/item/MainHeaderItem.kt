/*
 * Builds a header row: a bold title that takes the free width, then secondary info text and, only
 * when a link exists, a chevron icon. The two secondary constructors let callers start from a
 * MainTitleUI, taking the link and title from it and defaulting the info text to empty. Taps are
 * forwarded to a MainHeaderEvents callback together with the link and the resolved title.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.adminapi.model.media.Link
import com.work.app.model.MainTitleUI
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.mainMatchesFlow.event.MainHeaderEvents
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * header ui item
 */
internal data class MainHeaderItem(
	val id: String,
	val link: Link?,
	val infoTW: TextWrapper,
	val titleTW: TextWrapper,
) : FlexibleComposeItem {
	/**
	 * Delegates to the next constructor with empty info text, and that one fills the primary
	 * constructor.
	 */
	constructor(id: String, dto: MainTitleUI) : this(
		id = id,
		infoTW = EmptyTextWrapper,
		mainTitleUI = dto
	)

	constructor(id: String, infoTW: TextWrapper, mainTitleUI: MainTitleUI) : this(
		id = id,
		link = mainTitleUI.getLink(),
		infoTW = infoTW,
		titleTW = mainTitleUI.getTextWrapper()
	)

	/**
	 * Includes id, so headers with different ids get different item ids, while getIndex stays the
	 * same for every instance.
	 */
	override val itemId: String = "MainHeaderItem_$id"
	override fun isSelectable(): Boolean = false
	override fun getIndex(): Int = MainHeaderItem::class.java.hashCode()
	override fun isEnabled(): Boolean = false

	@Composable
	override fun Content(
		modifier: Modifier,
		callback: FlexibleCallback?,
		position: FlexibleItemPosition,
	) {
		// Resolved once, so the displayed text and the text sent with a link click are identical.
		val title = titleTW.unwrapCompose()
		val mainHeaderEvents = callback as? MainHeaderEvents


		// Clickable comes before padding, so the whole padded row takes taps; it is enabled only
		// when both a link and a MainHeaderEvents callback exist.
		Row(
			modifier = modifier
				.fillMaxWidth()
				.fillMaxHeight()
				.smartClickable(enabled = link != null && mainHeaderEvents != null) {
					// The link is checked again inside the lambda because the enabled flag does
					// not narrow its type here.
					if (link != null) mainHeaderEvents?.onHeaderLinkClick(link, title)
				}
				.padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 4.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			// Weight 1 gives the title whatever width the info row leaves, so a long title wraps
			// instead of pushing the info row away.
			Text(
				modifier = Modifier
					.weight(1f, fill = true)
					.fillMaxHeight(),
				text = title,
				color = AppTheme.appColorScheme.textPrimary,
				style = display20Bold2
			)
			Row(
				modifier = Modifier
					.defaultMinSize(minHeight = 24.dp)
					.fillMaxHeight(),
				horizontalArrangement = Arrangement.spacedBy(4.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = infoTW.unwrapCompose(),
					color = AppTheme.appColorScheme.textSecondary,
					style = title20Regular
				)
				// The chevron appears only when there is a link to open.
				if (link != null) {
					Icon(
						painter = painterResource(R.drawable.ic_chevron),
						contentDescription = null,
						modifier = Modifier
							.size(24.dp)
							.rotate(-90f),
						tint = AppTheme.appColorScheme.iconSecondary
					)
				}
			}
		}
	}
}
