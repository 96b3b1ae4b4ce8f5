/*
 * Renders one bonus as a clickable card. Its formatted value sits above its title, with an info
 * icon when the bonus is available and a lock icon when it is not. Availability drives an animated
 * text fade and an animated icon swap. A card click is forwarded as onBonusClick only when the
 * callback is a BonusesContract.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses.item

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.api.model.Bonus
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.R
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.LabelTextStyle
import com.work.app.uiCoreCompose.theme.textSpacing
import com.work.app.uiCoreCompose.theme.ValueTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * isAvailable is the only field that changes how the item looks. The other fields are shown as
 * given.
 */
internal data class BonusItem(
  val bonus: Bonus,
  val nameText: TextWrapper,
  val valueText: String,
  val isAvailable: Boolean,
) : FlexibleComposeItem {

  /**
   * The item is identified by its bonus's id, so two items for the same bonus share an identity.
   */
  override val itemId: Any = bonus.id

  /**
   * The hash of the class object is the same for every BonusItem instance, so all bonus items
   * report one index.
   */
  override fun getIndex(): Int = BonusItem::class.java.hashCode()

  /**
   * Neither enabled nor selectable. Clicks are handled only through the card's own onClick below.
   */
  override fun isEnabled(): Boolean = false
  override fun isSelectable(): Boolean = false

  /**
   * Returns false for any item, including another BonusItem.
   */
  override fun isSameType(item: FlexibleComposeItem?) = false

  @Composable
  override fun Content(
    modifier: Modifier,
    callback: FlexibleCallback?,
    position: FlexibleItemPosition
  ) {

    // Animates rather than jumps when availability changes. For example, becoming unavailable
    // fades both texts from 1f to 0.5f alpha.
    val alpha by animateFloatAsState(
      if (isAvailable) 1f else 0.5f, label = "Content availability"
    )

    // The card's shape follows the item's list position. A null or non-BonusesContract callback
    // makes the click a no-op. The click still fires when the bonus is unavailable.
    IslandCard(
      // IslandCard fills the height it is given; the card takes its content's height.
      modifier = modifier.height(IntrinsicSize.Min),
      type = position.islandTypeForPosition(),
      style = IslandStyle.Tertiary,
      onClick = { (callback as? BonusesContract)?.onBonusClick(bonus) },
    ) {
      // The row is sized to its content's minimum intrinsic width, with contentPadding on every
      // side.
      Row(
        modifier = Modifier
          .wrapContentWidth()
          .width(IntrinsicSize.Min)
          .padding(PaddingValues(contentPadding)),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Caps the text column at 60% of the screen width. On a 400dp-wide screen that is 240dp,
        // and longer text is ellipsized on its single line.
        Column(
          modifier = Modifier
            .wrapContentHeight()
            .widthIn(max = (LocalConfiguration.current.screenWidthDp * 0.6f).dp),
          verticalArrangement = Arrangement.spacedBy(textSpacing),
          horizontalAlignment = Alignment.Start,
        ) {
          // The value line comes first, drawn in the primary text colour at the animated alpha.
          Text(
            text = valueText,
            color = AppTheme.appColorScheme.textPrimary.copy(alpha = alpha),
            style = ValueTextStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
          // The title line comes second, using the same faded colour so both lines dim together.
          Text(
            text = nameText.unwrapCompose(),
            color = AppTheme.appColorScheme.textPrimary.copy(alpha = alpha),
            style = LabelTextStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
        }

        // Keyed on isAvailable, so a change cross-animates between the two icons. The icon box
        // stretches to the row's full height.
        AnimatedContent(
          isAvailable,
          modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight(),
          content = {
            if (it) {
              // Shown when the bonus is available.
              R.drawable.ic_info
            } else {
              // Shown when the bonus is not available.
              R.drawable.ic_lock
            }.let { iconRes ->
              Icon(
                painter = painterResource(iconRes),
                contentDescription = "",
                tint = AppTheme.appColorScheme.white,
              )
            }
          }
        )

      }
    }

  }

}
