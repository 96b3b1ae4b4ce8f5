/*
 * Declares a hook that returns extra secret rows for the current test mode state and the set of
 * pinned secret ids.
 */
package com.work.app.ui.secret

import com.work.app.model.SecretId
import com.work.app.ui.secret.model.TestModeState
import com.work.app.ui.secret.item.SecretItem

interface SecretContentMapperDelegate {
    fun mapContent(
        testModeState: TestModeState,
        pinnedSecretIds: HashSet<SecretId>
    ): List<SecretItem>
}
