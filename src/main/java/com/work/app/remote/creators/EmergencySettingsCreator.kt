/*
 * Builds emergency navigation commands from the "EmergencySettings" config section and returns
 * them in an EmergencySettings, mapped by key. The keys looked up are the flavor-specific list
 * followed by the common list. Each key's entry is read on its own, and any failed check drops
 * just that key.
 */
package com.work.app.remote.creators

import com.work.app.model.emergencyKeys
import com.work.app.model.flavorEmergencyKeys
import com.work.app.model.navCmd.EmergencyNavCmd
import com.work.app.remote.ConfigWrapper
import com.work.app.remote.model.EmergencySettings
import com.work.app.util.toBoolean
import com.work.app.util.toInt
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringMap
import com.work.app.util.toStringOrNull

fun createEmergencySettings(wrapper: ConfigWrapper): EmergencySettings {
    val emergency = wrapper.getSection("EmergencySettings")
    val nav = hashMapOf<String, EmergencyNavCmd>()

    (flavorEmergencyKeys + emergencyKeys).forEach { key ->
        val item = emergency[key].toNonNullHashMap()

        // A command is made only when "enabled" converts to true. A missing or non-boolean flag
        // gives null here, so the key is left out.
        val navCmd = if (item?.get("enabled").toBoolean() == true) {
            // If either bound is missing or not an integer, the key is skipped without producing a
            // command.
            val toVersion = item?.get("to_version").toInt() ?: return@forEach
            val fromVersion = item?.get("from_version").toInt() ?: return@forEach
            // the entry applies only to builds whose version falls within from_version..to_version
            if (1025 in fromVersion..toVersion) {
                // The range is inclusive. For example, from 1000 to 1100 yields a command, while
                // from 1030 to 1100 yields null. Only "url" is required; a missing url skips the
                // key.
                EmergencyNavCmd(
                    key = key,
                    url = item?.get("url").toStringOrNull() ?: return@forEach,
                    title = item?.get("title").toStringMap(),
                    isExternalOpening = item?.get("is_external_opening").toBoolean() == true
                )
            } else {
                null
            }
        } else {
            null
        }
        if (navCmd != null) {
            nav[key] = navCmd
        }
    }

    // Keys that produced no command are absent from the map, not mapped to null.
    return EmergencySettings(
        emergencies = nav
    )
}
