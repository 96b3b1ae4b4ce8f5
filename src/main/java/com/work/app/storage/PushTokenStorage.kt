/*
 * Stores a push token and exposes the current one, with separate nullable flows for the Firebase
 * and HMS token variants.
 */
package com.work.app.storage

import com.work.app.model.PushToken
import kotlinx.coroutines.flow.StateFlow

interface PushTokenStorage {
    fun setPushToken(model: PushToken)
    val pushToken: PushToken?

    val firebaseTokenFlow: StateFlow<PushToken.Firebase?>
    val hmsTokenFlow: StateFlow<PushToken.HMS?>
}
