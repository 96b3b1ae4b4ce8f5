/*
 * Converts a response odd into a TopMatches.Stake, turning each missing text field into an empty
 * string and a missing or non-numeric stake id into 0.
 */
package com.work.adminapi.mapper

import com.work.adminapi.model.TopMatches
import com.work.adminapi.response.TopMatchesResponse

internal fun TopMatchesResponse.Odd.toStake(): TopMatches.Stake {
  return TopMatches.Stake(
    apid = apid ?: "",
    value = value ?: "",
    ruName = ruName ?: "",
    stakeId = stakeId?.toLongOrNull() ?: 0L,
    marketId = marketId ?: "",
    totalSuffix = totalSuffix ?: "",
    marketGroupId = marketGroupId ?: "",
    translatedName = translatedName ?: "",
    totalOrHandicapValue = totalOrHandicapValue ?: "",
  )
}
