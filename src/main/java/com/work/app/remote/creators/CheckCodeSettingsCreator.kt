/*
 * Builds CheckCodeSettings for recovery and registration codes from the "check_code_settings" map
 * in the "InfoSettings" section. Each flow's keys are laid over the shared "common" keys and
 * passed to createItem, which fills any gap from the matching default item.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.CheckCodeSettings
import com.work.app.remote.model.CheckCodeSettingsItem
import com.work.app.remote.model.CodeInputTypeRemote
import com.work.app.remote.model.CodeLength
import com.work.app.util.toInt
import com.work.app.util.toNonNullHashMap
import com.work.app.util.toStringOrNull

object CheckCodeSettingsCreator {

    fun create(wrapper: ConfigWrapper): CheckCodeSettings {
        val default = RemoteSettingsDefaults.checkCodeSettings
        val params = wrapper.getSection("InfoSettings")
            .get("check_code_settings").toNonNullHashMap()
            ?: return default

        // Missing subsections become empty maps, so a flow falls back to "common" and then to the
        // defaults.
        val common = params["common"]
            .toNonNullHashMap() ?: emptyMap()
        val registration = params["registration"]
            .toNonNullHashMap() ?: emptyMap()
        val recovery = params["recovery"]
            .toNonNullHashMap() ?: emptyMap()

        return CheckCodeSettings(
            recoveryCodeDigitCount = createItem(
                map = common + recovery,
                item = default.recoveryCodeDigitCount
            ),
            registrationCodeDigitCount = createItem(
                map = common + registration,
                item = default.registrationCodeDigitCount
            ),
        )
    }

    fun createItem(
        map: Map<String, Any?>,
        item: CheckCodeSettingsItem,
    ): CheckCodeSettingsItem {
        // The length falls back to the default item's length when toInt or CodeLength.getBy yields
        // null.
        val len = map["code_length"].toInt()
            ?.let { CodeLength.getBy(it) } ?: item.codeLength
        // The input type is resolved together with the length chosen above, so the type may depend
        // on that length.
        val type = CodeInputTypeRemote.getBy(
            remoteValue = map["input_type"].toStringOrNull()
                ?: item.codeInputTypeRemote.remoteValue,
            codeLength = len
        )
        return CheckCodeSettingsItem(codeLength = len, codeInputTypeRemote = type)
    }
}
