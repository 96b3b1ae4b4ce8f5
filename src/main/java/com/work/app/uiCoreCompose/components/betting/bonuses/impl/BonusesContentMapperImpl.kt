/*
 * Builds the bonus list's UI state from a list of bonuses and an expansion flag. A non-empty list
 * becomes a CrutchPointItem, then one BonusItem per bonus, with spacers only between neighbouring
 * bonuses. Each bonus's availability is decided by the given BonusBalanceFilter.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses.impl

import com.work.api.model.Bonus
import com.work.app.model.BonusBalanceFilter
import com.work.app.model.uiTitle
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.item.SpacerComposeItem
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.item.BonusItem
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.util.formatMoney
import com.work.app.util.formatWithUserCurrency

internal class BonusesContentMapperImpl : BonusesContentMapper {

  override fun map(
    bonuses: List<Bonus>,
    isExpanded: Boolean,
    bonusBalanceFilter: BonusBalanceFilter
  ): BonusesUiState {

    // An empty input returns no items at all, not even the leading CrutchPointItem, while still
    // passing isExpanded through.
    if (bonuses.isEmpty()) {
      return BonusesUiState(emptyList(), isExpanded)
    }

    val list = mutableListOf<FlexibleComposeItem>()

    // Added once, before any bonus, so it is always the first item of a non-empty list.
    list.add(CrutchPointItem)

    // The value is formatted as money first, then with the user's currency. isAvailable is
    // whatever the filter allows for that bonus.
    bonuses.forEachIndexed { index, bonus ->

      list.add(
        BonusItem(
          bonus = bonus,
          nameText = bonus.uiTitle,
          valueText = bonus.value.formatMoney().formatWithUserCurrency(),
          isAvailable = bonusBalanceFilter.isAllowed(bonus),
        )
      )

      // Spacer between bonuses, none after the last one
      if (index != bonuses.lastIndex) {
        // For three bonuses this yields CrutchPointItem, B1, S1, B2, S2, B3, which is six items.
        // Each spacer is built from the preceding bonus's id.
        list.add(
          SpacerComposeItem(
            bonus.id,
            contentPadding
          )
        )
      }
    }

    return BonusesUiState(list, isExpanded)
  }

}
