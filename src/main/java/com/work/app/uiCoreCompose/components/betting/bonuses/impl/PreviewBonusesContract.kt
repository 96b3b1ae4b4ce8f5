/*
 * Implements BonusesContract with empty handlers, so bonus clicks, info clicks and retry requests
 * all do nothing.
 */
package com.work.app.uiCoreCompose.components.betting.bonuses.impl

import com.work.api.model.Bonus
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract

internal object PreviewBonusesContract : BonusesContract {

  override fun onBonusClick(bonus: Bonus) {}
  override fun onBonusInfoClick(bonus: Bonus) {}
  override fun onRetry() {}

}
