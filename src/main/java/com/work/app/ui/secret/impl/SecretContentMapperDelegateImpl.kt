/*
 * Serves as the delegate for the secret content mapper. Whatever a delegate returns goes at the
 * front of the actions group, so with this class that group starts directly with the built-in
 * actions.
 */
package com.work.app.ui.secret.impl

import com.work.app.model.SecretId
import com.work.app.ui.secret.SecretContentMapperDelegate
import com.work.app.ui.secret.model.TestModeState
import com.work.app.ui.secret.item.SecretItem

/**
 * No-op delegate that always returns an empty list.
 */
class SecretContentMapperDelegateImpl : SecretContentMapperDelegate {
    override fun mapContent(
        testModeState: TestModeState,
        pinnedSecretIds: HashSet<SecretId>
    ): List<SecretItem> = emptyList()
}
