/*
 * Serializable record of one coefficient update for an id, holding the new and prior coefficient
 * and the direction between them; nothingChanged builds the starting state where both coefficients
 * are equal.
 */
package com.work.app.model

import com.work.api.model.Coefficient

import java.io.Serializable

data class CoefficientsChanges(
  val id: String,
  val changeDirection: ChangeDirection,
  val currentCoefficient: Coefficient,
  val previousCoefficient: Coefficient,
) : Serializable {

  companion object {
    fun nothingChanged(id: String, coefficient: Coefficient): CoefficientsChanges {
      return CoefficientsChanges(
        id = id,
        changeDirection = ChangeDirection.NOTHING,
        currentCoefficient = coefficient,
        previousCoefficient = coefficient
      )
    }
  }

}
