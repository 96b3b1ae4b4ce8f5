/*
 * Serializable condition holding one integer, with a zero-valued default; check returns true for
 * any parameters.
 */
package com.work.app.model

import java.io.Serializable

@kotlinx.serialization.Serializable
data class AdditionalAvailabilityCondition(
  val field: Int
): Serializable{

  companion object{
    val default = AdditionalAvailabilityCondition(
        field = 0
    )
  }

  fun check(params: ACCheckParams): Boolean{
    return true
  }

}
