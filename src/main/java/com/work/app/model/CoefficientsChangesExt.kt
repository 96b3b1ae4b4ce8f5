/*
 * Folds a newly received coefficient into the last known change state, so a caller can keep
 * passing each result back in as the receiver of the next applyData call.
 */
package com.work.app.model

import com.work.api.model.Coefficient

fun CoefficientsChanges?.applyData(
  id: String,
  coefficient: Coefficient,
): CoefficientsChanges {
  return when {
    // A missing state or a different id restarts from NOTHING with the new coefficient.
    this == null -> CoefficientsChanges.nothingChanged(id, coefficient)
    this.id != id -> CoefficientsChanges.nothingChanged(id, coefficient)
    // Only a different coefficient whose value is higher or lower yields a new state, with the old
    // current becoming previous; e.g. current 1.5 then 1.8 gives UP with previous 1.5, while equal
    // values return the receiver and keep its last direction.
    this.currentCoefficient != coefficient -> when {
      coefficient.value > currentCoefficient.value -> {
        CoefficientsChanges(
          id = id,
          changeDirection = ChangeDirection.UP,
          currentCoefficient = coefficient,
          previousCoefficient = currentCoefficient,
        )
      }
      coefficient.value < currentCoefficient.value -> {
        CoefficientsChanges(
          id = id,
          changeDirection = ChangeDirection.DOWN,
          currentCoefficient = coefficient,
          previousCoefficient = currentCoefficient,
        )
      }
      else -> this
    }
    else -> this
  }
}
