/*
 * Packs the latest update, refresh type and switch state into a RefreshBundle, passing switchState
 * on as isAuthorized; nothing else is computed.
 */
package com.work.app.repository.impl

import com.work.app.model.CouponRefreshType
import com.work.app.model.LastUpdate

private class CouponWrapperFlowTransform {

    suspend operator fun invoke(
        lastUpdate: LastUpdate,
        refreshType: CouponRefreshType,
        switchState: Boolean
    ) =
        CouponRepositoryImpl.RefreshBundle(
            lastUpdate = lastUpdate,
            isAuthorized = switchState,
            couponRefreshType = refreshType
        )
}
