/*
 * Declares the callbacks a flexible list raises when the user pins or unpins a sport.
 */
package com.work.app.ui.configureSportsFlow.event

import com.work.api.model.Sport
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface ConfigureSportsEvents : FlexibleCallback {

    fun pinSport(sport: Sport)

    fun unpinSport(sport: Sport)

}
