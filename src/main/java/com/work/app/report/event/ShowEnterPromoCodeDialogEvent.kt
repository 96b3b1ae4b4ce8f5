/*
 * Emits a click_enter_promocode analytics event whose only parameter is the originating screen's
 * analyticsValue under the key screen.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

data class ShowEnterPromoCodeDialogEvent(val fromScreen: Screen) : BaseEvent() {

  override val name = "click_enter_promocode"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf("screen" to fromScreen.analyticsValue)
  }
}
