/*
 * Builds a PlaceOrdinarBetRequest for a single stake on one match. It encodes the stake's apid and
 * coefficient with the match's live state as coupon JSON, and takes client data and the session
 * version from the coupon API at call time.
 */
package app.lambdas2

import com.work.api.impl.CouponApiImpl
import com.work.api.model.Match
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.SaveAny
import com.work.api.model.Stake
import com.work.api.model.isLive
import com.work.api.request.PlaceOrdinarBetRequest
import java.math.BigDecimal
import java.math.BigInteger

class PlaceOrdinarBetFunction(
    private val ordinarBet: PlaceOrdinarBet,
    private val match: Match,
    private val saveAny: SaveAny,
    private val couponApi: CouponApiImpl,
    private val stake: Stake,
    private val flag: Boolean,
    private val couponFlag: Boolean,
) : (String) -> Any {
    override fun invoke(session: String): Any {
        val amount = ordinarBet.amount
        // zero is sent as "0", other amounts without trailing zeros
        val decimal = if (amount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else amount.stripTrailingZeros()
        // The session string goes into source, and flag true gives lineLive 1. A bonus whose id is
        // not an integer is sent as null, and an amount of 2.50 is sent as "2.5".
        return PlaceOrdinarBetRequest(stake = decimal.toPlainString(), type = 1, bonusId = ordinarBet.bonus?.id?.toIntOrNull(), serviceId = 1, sportId = match.sport.id, saveBet = saveAny.serverValue, source = session, bets = CouponApiImpl.buildCouponJson(market = stake.apid, value = stake.coefficient.valueString, isLive = match.type.isLive()), clientKey = couponApi.clientKey, lineLive = if (flag) 1 else 0, clientType = couponApi.clientType, sessionVersion = couponApi.versionProvider.currentVersion(), serviceGift = CouponApiImpl.toBetFlag(couponFlag))
    }
}
