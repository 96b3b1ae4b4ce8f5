/*
 * Overlays remote overrides onto a FeaturesWithPasswordsSettings.Item field by field. Any override
 * that is missing or fails to convert keeps the item's own value.
 */
package com.work.app.remote.creators

import com.work.app.remote.model.FeaturesWithPasswordsSettings
import com.work.app.util.toBoolean
import com.work.app.util.toStringList

import java.util.HashMap

object InfoSettingsCreator {
    fun overrideItem(overrides: Map<String, Any?>?, item: FeaturesWithPasswordsSettings.Item): FeaturesWithPasswordsSettings.Item {
        // With no overrides map, the given item instance is returned unchanged.
        if (overrides == null) return item
        return FeaturesWithPasswordsSettings.Item(
            passwords = overrides["passwords"].toStringList() ?: item.passwords,
            needPassword = overrides["need_password"].toBoolean() ?: item.needPassword,
        )
    }
}
