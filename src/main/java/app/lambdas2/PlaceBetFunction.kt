/*
 * Turns a session into a PlaceBetRequest for an express bet (branch 0) or a system bet (branch 1);
 * any other branch builds a SheetState from a SheetValue. Fields are typed Any? and cast per
 * branch, so the constructor used decides what the arms may assume. The two bet arms share stake
 * formatting, bonus id parsing, lineLive and saveBet handling, and differ only in serviceId and
 * bets.
 */
package app.lambdas2

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import com.work.api.impl.CouponApiImpl
import com.work.api.model.PlaceExpressBet
import com.work.api.model.PlaceSystemBet
import com.work.api.model.SaveAny
import com.work.api.request.PlaceBetRequest
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger

class PlaceBetFunction private constructor(
    private val branch: Int,
    private val bet: Any?,
    private val flag: Boolean,
    private val saveAny: Any?,
    private val couponApi: Any?,
    private val couponFlag: Boolean,
) : (Any?) -> Any? {

    /**
     * Branch selects the arm, and only 0 and 1 match these argument types.
     */
    constructor(bet: Serializable, flag: Boolean, saveAny: SaveAny, couponApi: CouponApiImpl, couponFlag: Boolean, branch: Int) : this(branch, bet, flag, saveAny, couponApi, couponFlag)

    /**
     * Fixes branch 2 and stores the providers and confirmChange in the bet, saveAny and couponApi
     * slots. The else arm passes them to SheetState in that order.
     */
    constructor(flag: Boolean, primaryProvider: Function0<*>, secondaryProvider: Function0<*>, confirmChange: Function1<*, *>, skipFlag: Boolean) : this(2, primaryProvider, flag, secondaryProvider, confirmChange, skipFlag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(session: Any?): Any? = when (branch) {
        0 -> {
            val sess = session as String
            val expressBet = bet as PlaceExpressBet
            val amount = expressBet.amount
            // zero is sent as "0", other amounts without trailing zeros
            val decimal = if (amount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else amount.stripTrailingZeros()
            // For example, 100.00 strips to 1E+2, but toPlainString still gives "100"; 10.500
            // gives "10.5".
            val plainString3 = decimal.toPlainString()
            // A missing bonus, or an id that is not an integer such as "abc", sends bonusId null,
            // while "12" sends 12.
            val bId = expressBet.bonus?.id?.toIntOrNull()
            // Flag true gives lineLive 0 and false gives 1, the opposite mapping from
            // PlaceOrdinarBetFunction.
            val lineLive = if (flag) 0 else 1
            val saveBet = (saveAny as SaveAny).serverValue
            val self = couponApi as CouponApiImpl
            PlaceBetRequest(stake = plainString3, bonusId = bId, type = 1, serviceId = 2, lineLive = lineLive, saveBet = saveBet, source = sess, clientKey = self.clientKey, clientType = self.clientType, sessionVersion = self.versionProvider.currentVersion(), bets = null, serviceGift = CouponApiImpl.toBetFlag(couponFlag))
        }
        1 -> {
            val sess = session as String
            val systemBet = bet as PlaceSystemBet
            val amount = systemBet.amount
            // zero is sent as "0", other amounts without trailing zeros
            val decimal = if (amount.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else amount.stripTrailingZeros()
            val plainString2 = decimal.toPlainString()
            val bId = systemBet.bonus?.id?.toIntOrNull()
            val lineLive = if (flag) 0 else 1
            val saveBet = (saveAny as SaveAny).serverValue
            val self = couponApi as CouponApiImpl
            // Differs from branch 0 only in serviceId 3 and in bets carrying the system variant
            // id.
            PlaceBetRequest(stake = plainString2, bonusId = bId, type = 1, serviceId = 3, lineLive = lineLive, saveBet = saveBet, source = sess, clientKey = self.clientKey, clientType = self.clientType, sessionVersion = self.versionProvider.currentVersion(), bets = systemBet.variant.id, serviceGift = CouponApiImpl.toBetFlag(couponFlag))
        }
        else -> {
            val value = session as SheetValue
            SheetState(flag, bet as Function0<Float>, saveAny as Function0<Float>, value, couponApi as Function1<SheetValue, Boolean>, couponFlag)
        }
    }
}
