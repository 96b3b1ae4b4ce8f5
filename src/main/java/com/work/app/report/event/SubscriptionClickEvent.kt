package com.work.app.report.event

import com.work.app.model.SubscriptionClickType

import java.io.Serializable

class SubscriptionClickEvent(val type: SubscriptionClickType) : BaseEvent() {
  override val name = "subscription_click"

  override fun getEventParameters(): Map<String, Serializable?> {
    // The click type's analytics value is reported as "from".
    return mapOf("from" to type.analyticsValue)
  }
}
