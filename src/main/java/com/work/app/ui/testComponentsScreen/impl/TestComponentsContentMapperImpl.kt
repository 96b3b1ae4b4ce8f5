/*
 * Builds two fixed bonus lists for a demo screen by running three sample bonuses through
 * BonusesContentMapper, with retry enabled and a system-bet balance filter. The two lists differ
 * only in the availability flag. In secondaryItems every BonusItem is marked available, in items
 * every BonusItem is marked unavailable, and all other mapped items pass through unchanged. Both
 * lists are computed once at construction, so the mapper runs twice and the results never change
 * afterwards.
 */
package com.work.app.ui.testComponentsScreen.impl

import com.work.api.ext.toCoefficient
import com.work.api.model.Bonus
import com.work.api.model.BonusAllowed
import com.work.api.model.BonusCalcLogic
import com.work.app.model.BonusBalanceFilter
import com.work.app.model.fakeBonus
import com.work.app.ui.testComponentsScreen.TestComponentsContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.item.BonusItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import java.math.BigDecimal

class TestComponentsContentMapperImpl(
    bonusesContentMapper: BonusesContentMapper,
) : TestComponentsContentMapper {

    /**
     * The samples copy fakeBonus and vary the allowed bet types, the calculation logic, the
     * coefficient bounds and the minimum outcome count; only the third sets a maximum coefficient.
     */
    private val sampleBonuses: List<Bonus> = listOf(
        fakeBonus.copy("1", "ord-netgain-1.5-null-(1)", BigDecimal("1111"), allowed = BonusAllowed.Ordinar("unknown"), bonusCalcLogic = BonusCalcLogic.NetGain("unknown"), minCoefficient = "1.5".toCoefficient(), maxCoefficient = null, minOutcomesCount = 1),
        fakeBonus.copy("2", "ord/exp-bonussum-2.0-null-(2)", BigDecimal("22222"), allowed = BonusAllowed.OrdinarAndExpress("unknown"), bonusCalcLogic = BonusCalcLogic.SumOfBonus("unknown"), minCoefficient = "2.0".toCoefficient(), maxCoefficient = null, minOutcomesCount = 2),
        fakeBonus.copy("3", "ord/exp/sys-bet-3.0-10.0-(3)", BigDecimal("333333"), allowed = BonusAllowed.OrdinarAndExpressAndSystem("unknown"), bonusCalcLogic = BonusCalcLogic.LikeABet("unknown"), minCoefficient = "3.0".toCoefficient(), maxCoefficient = "10.0".toCoefficient(), minOutcomesCount = 3),
    )

    /**
     * mapTo fills a new ArrayList, and copy replaces only the availability of each BonusItem.
     */
    override val secondaryItems: ArrayList<FlexibleComposeItem> = bonusesContentMapper.map(
        items = sampleBonuses,
        isRetryAvailable = true,
        filter = BonusBalanceFilter.ForSystemBet(true),
    ).list.mapTo(ArrayList<FlexibleComposeItem>()) { if (it is BonusItem) it.copy(isAvailable = true) else it }

    override val items: ArrayList<FlexibleComposeItem> = bonusesContentMapper.map(
        items = sampleBonuses,
        isRetryAvailable = true,
        filter = BonusBalanceFilter.ForSystemBet(true),
    ).list.mapTo(ArrayList<FlexibleComposeItem>()) { if (it is BonusItem) it.copy(isAvailable = false) else it }

}
