/*
 * Draws one secret as a clickable row: a pin toggle, its label, an optional highlighted
 * custom-enabled badge and a rotated chevron. Pin changes and row clicks go to the callback cast
 * to SecretContract, and a click navigates with the stored navigation command. The label also
 * supplies the item id and drives search filtering.
 */
package com.work.app.ui.secret.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.model.SecretId
import com.work.app.model.navCmd.CustomApiSignNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.secret.SecretContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.theme.body14Bold
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.iconPadding
import com.work.app.uiCoreCompose.theme.paddingLarge
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.rowHeight
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.white
import com.work.app.uiCoreCompose.theme.theme.AppTheme

internal data class SecretPlatformAndSecretItem(
		val navCmd: CustomApiSignNavCmd,
		val labelTW: TextWrapper,
		val isCustomEnabled: Boolean,
		val isPinned: Boolean,
		override val secretId: SecretId,
) : SecretItem() {

		/**
		 * Returns true for any SecretItem, including other subclasses, not only this class.
		 */
		override fun isSameType(other: FlexibleComposeItem?): Boolean =
				other is SecretItem
		
		/**
		 * Built from the label wrapper's toString, so the id is only as distinct as that string.
		 */
		override val itemId = labelTW.toString()
		
		@Composable
		override fun ComposeContent(
				modifier: Modifier,
				callback: FlexibleCallback?,
				position: FlexibleItemPosition,
		) {
				// Hard cast: a null or non-SecretContract callback throws here, whereas getClicks
				// returns null instead.
				callback as SecretContract
				
				Row(
						modifier = Modifier
								.heightIn(max = rowHeight)
								.fillMaxWidth()
								.wrapContentHeight(),
						verticalAlignment = Alignment.CenterVertically,
				) {
						// The lambda receives (id, pin) and passes them to setSecretPinned in
						// (pin, id) order.
						pinButton(
								modifier = Modifier,
								isActive = isPinned,
								secretId = secretId,
								changePin = { id, pin -> callback.setSecretPinned(pin, id) },
						)
						
						// Middle section takes all the width left after the pin button and is
						// capped at rowHeight, like the outer row.
						Row(
								modifier = Modifier
										.weight(1f)
										.wrapContentHeight()
										.heightIn(max = rowHeight),
								verticalAlignment = Alignment.CenterVertically,
						) {
								// Label and badge share the width before the chevron, spaced by
								// paddingLarge, with only smallPadding at the end next to the
								// icon.
								Row(
										modifier = Modifier
												.weight(1f)
												.padding(
														start = paddingLarge,
														top = paddingLarge,
														end = smallPadding,
														bottom = paddingLarge
												),
										horizontalArrangement = Arrangement.spacedBy(paddingLarge),
										verticalAlignment = Alignment.CenterVertically
								) {
										Text(
												text = labelTW.unwrapCompose(),
												color = AppTheme.appColorScheme.textPrimary,
												style = display20Regular
										)

          // The badge shows only when the custom flag is set, as white bold text on an accent
          // rounded background.
          if (isCustomEnabled) {
              Text(
                  text = stringResource(R.string.tech_custom_enabled),
                  modifier = Modifier
                      .background(AccentColor, RoundedCornerShape(cornerRadius))
                      .padding(smallPadding),
                  color = white,
                  style = body14Bold
              )
          }
        }

        // Chevron drawable turned by -90 degrees; it is decorative, so it has no content
        // description.
        Icon(
          painter = painterResource(R.drawable.ic_chevron),
          contentDescription = null,
          modifier = Modifier
            .padding(end = iconPadding)
            .rotate(-90f),
          tint = AppTheme.appColorScheme.iconTint
        )
      }
    }
  }

  override fun getClicks(callback: FlexibleCallback?): Clicks? {
    // Safe cast: with no SecretContract callback the row gets no click handler.
    val contract = callback as? SecretContract ?: return null
    return Clicks({ contract.navigate(navCmd = navCmd) })
  }

  override fun matchesQuery(query: String): Boolean {
    return when {
      // A non-empty query matches as a case-insensitive substring of the unwrapped label, e.g.
      // "sec" matches "My Secret"; an empty query matches every row.
      isValidQuery(query) -> labelTW.unwrap().contains(query, ignoreCase = true)
      else -> true
    }
  }
}
