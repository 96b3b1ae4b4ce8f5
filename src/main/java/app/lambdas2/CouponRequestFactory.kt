/*
 * Builds a CouponRequest for kind 0, or a ClearCouponRequest for any other kind. Both use the
 * coupon API's client key, client type and current session version, with couponFlag turned into
 * serviceGift by CouponApiImpl.toBetFlag.
 */
package app.lambdas2

import com.work.api.impl.CouponApiImpl
import com.work.api.request.ClearCouponRequest
import com.work.api.request.CouponRequest

class CouponRequestFactory(
    private val couponApi: CouponApiImpl,
    private val couponFlag: Boolean,
    private val kind: Int,
) : (String) -> Any {
    override fun invoke(session: String): Any = when (kind) {
        0 -> CouponRequest(session = session, clientKey = couponApi.clientKey, clientType = couponApi.clientType, sessionVersion = couponApi.versionProvider.currentVersion(), serviceGift = CouponApiImpl.toBetFlag(couponFlag))
        else -> ClearCouponRequest(session = session, clientKey = couponApi.clientKey, clientType = couponApi.clientType, sessionVersion = couponApi.versionProvider.currentVersion(), serviceGift = CouponApiImpl.toBetFlag(couponFlag))
    }
}
