/*
 * Polls the user repository after a bet on a fixed timetable.
 */
package com.work.app.repository.impl

import com.work.app.model.allBonuses
import kotlinx.coroutines.delay

// Reloads the user at growing intervals; with a bonus, stops once that bonus is no longer listed.
internal suspend fun refreshUserDataAfterBet(
    bonusId: String?,
    couponRepository: CouponRepositoryImpl
) {
    if (bonusId != null) {
        delay(3_000)
        // A bonus is checked at 3 s and again at 3 + 10 = 13 s, with a final refresh at 13 + 25 =
        // 38 s.
        if (couponRepository.userRepository.refreshUserInfoNow().allBonuses.firstOrNull {
            it.id == bonusId
        } == null) return
        delay(10_000)
        if (couponRepository.userRepository.refreshUserInfoNow().allBonuses.firstOrNull {
            it.id == bonusId
        } == null) return
        delay(25_000)
        couponRepository.userRepository.refreshUserInfoNow()
    } else {
        // Without a bonus, refreshUserInfo runs at 1 s and 11 s, and neither result is checked.
        delay(1_000)
        couponRepository.userRepository.refreshUserInfo()
        delay(10_000)
        couponRepository.userRepository.refreshUserInfo()
    }
}
