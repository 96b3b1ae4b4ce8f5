/*
 * Maps a throwable through CouponApiImpl.mapBetException; every kind takes the same path and
 * returns its result.
 */
package app.lambdas2

import com.work.api.impl.CouponApiImpl

class CouponErrorMapper(
    private val couponApi: CouponApiImpl,
    private val kind: Int,
) : (Throwable) -> Any? {
    override fun invoke(error: Throwable): Any? = when (kind) {
        0 -> CouponApiImpl.mapBetException(error)
        1 -> CouponApiImpl.mapBetException(error)
        else -> CouponApiImpl.mapBetException(error)
    }
}
