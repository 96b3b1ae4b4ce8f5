/*
 * Emits a subscription_click event, sending the click type's analyticsValue under the key from
 * rather than type.
 */
package com.work.app.report.event

import com.work.app.model.SubscriptionClickType

import java.io.Serializable

class SubscriptionClickEvent(val type: SubscriptionClickType) : BaseEvent() {
  override val name = "subscription_click"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf("from" to type.analyticsValue)
  }
}
