package com.work.app.ui.alveLin

import com.work.app.model.SecretId
import com.work.app.ui.alveLin.model.TestModeState
import com.work.app.ui.alveLin.item.SecretItem

interface SecretContentMapperDelegate {
    /**
     * Builds list items from the test mode state and the pinned ids.
     */
    fun mapContent(
        testModeState: TestModeState,
        pinnedSecretIds: HashSet<SecretId>
    ): List<SecretItem>
}
