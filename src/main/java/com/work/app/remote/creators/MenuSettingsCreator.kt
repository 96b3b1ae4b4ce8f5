/*
 * Builds the menu from the "items" map of the "MenuSettings" section. Each remote entry becomes a
 * MenuItem, merged with the default item that has the same key. Remote values win, and default
 * values fill the gaps. The navCmd, iconResId and labelResId fields come only from that default
 * item.
 */
package com.work.app.remote.creators

import com.work.app.model.LabelRightImage
import com.work.app.model.MenuItem
import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.MenuSettings
import com.work.app.util.toBoolean
import com.work.app.util.toInt
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringMap
import com.work.app.util.toStringOrNull
import com.work.networkext.utils.toValidUrlOrNull

internal object MenuSettingsCreator {
    fun createMenuSettings(wrapper: ConfigWrapper): MenuSettings {
        val map = wrapper.getSection("MenuSettings")
        val defaults = RemoteSettingsDefaults.menuSettings

        // Without an items map, the whole default MenuSettings is returned. With one, only keys
        // present remotely yield items, and default items missing from the map are not added.
        val items = map["items"].toNonNullHashMap() ?: return defaults

        return MenuSettings(
            buildList {
                // Items are added in the map's iteration order. Sorting by "order" is not done
                // here.
                items.entries.forEach { entry ->
                    val key = entry.key.toStringOrNull() ?: return@forEach
                    // Entries whose key cannot be read as a string, or whose value is not a map,
                    // are skipped.
                    val item = entry.value.toNonNullHashMap() ?: return@forEach
                    // A remote key with no matching default still yields an item, but with null
                    // resource ids and null navCmd.
                    val defaultItem = RemoteSettingsDefaults.menuItems.find { it.key == key }

                    // The entry is skipped when neither "sort" nor a default order exists.
                    // "enabled" falls back to the default, then to false. The icon URL has no
                    // default fallback.
                    add(
                        MenuItem(
                            key = key,
                            link = item["link"].toStringOrNull() ?: defaultItem?.link,
                            order = item["sort"].toInt() ?: defaultItem?.order ?: return@forEach,
                            navCmd = defaultItem?.navCmd,
                            enabled = item["enabled"].toBoolean() ?: defaultItem?.enabled ?: false,
                            iconUrl = (item["icon"].toStringOrNull()).toValidUrlOrNull(),
                            iconResId = defaultItem?.iconResId,
                            labelResId = defaultItem?.labelResId,
                            linkLangMap = item["link_by_lang"].toStringMap() ?: defaultItem?.linkLangMap,
                            labelLangMap = item["name"].toStringMap() ?: defaultItem?.labelLangMap,
                            labelRightImage = item["name_right_icon"].toNonNullHashMap()?.let {
                                // Both width and height must be positive integers. For example,
                                // width 0 or a missing height gives null here, so the default
                                // item's labelRightImage is used instead.
                                LabelRightImage(
                                    width = it["width"].toInt()?.takeIf { w -> w > 0 } ?: return@let null,
                                    height = it["height"].toInt()?.takeIf { h -> h > 0 } ?: return@let null,
                                    burgerMenuUrl = it["side_url"].toStringMap(),
                                    bottomMenuDarkUrl = it["btm_dark_url"].toStringMap(),
                                    bottomMenuLightUrl = it["btm_light_url"].toStringMap(),
                                )
                            } ?: defaultItem?.labelRightImage,
                            availabilityCondition = AvailabilityConditionCreator.create(
                                item["conditions"].toNonNullHashMap(),
                                defaultItem?.availabilityCondition,
                            ),
                        )
                    )
                }
            }
        )
    }
}
