/*
 * Contract for a suspending step that takes payments and returns a filtered list.
 */
package com.work.app.model

interface AdditionalPaymentFilter{
  suspend fun filter(payments: List<Payment>): List<Payment>
}
