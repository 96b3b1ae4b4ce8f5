/*
 * Reports a settings change as an analytics event carrying the setting's key and value, the
 * current screen and the originating screen. The from entry is null when no originating screen is
 * given.
 */
package com.work.app.report.event

import com.work.app.model.Screen
import com.work.app.model.SettingModel

import java.io.Serializable

class SettingChangeEvent(
  val model: SettingModel,
  val screen: Screen,
  val fromScreen: Screen?,
) : BaseEvent() {

  override val name = "settings_change"

  override val eventParameters: Map<String, Serializable?> get() {
    return mapOf(
      "name" to model.key,
      "type" to model.value,
      "from" to fromScreen?.analyticsValue,
      "screen" to screen.analyticsValue,
    )
  }
}
