/*
 * Builds a screen_view analytics event from a screen, an optional class name and extra parameters
 * supplied by the caller.
 */
package com.work.app.report.event

import com.work.app.model.Screen

import java.io.Serializable

class ScreenViewEvent(
  val screen: Screen,
  val screenClass: String?,
  private val screenParameters: Map<String, Serializable?>,
) : BaseEvent() {

  override val name = "screen_view"

  override val eventParameters: Map<String, Serializable?> get() {
    // Extra parameters are added last, so they override built-in keys with the same name.
    return mapOf(
      "screen" to screen.analyticsValue,
      "screen_class" to screenClass
    ) + screenParameters
  }
}
