/*
 * Maps string keys to navigation commands, as a plain class rather than a data class.
 */
package com.work.app.remote.model

import com.work.app.model.navCmd.NavCmd

class EmergencySettings(
    val emergencies: Map<String, NavCmd>
)
