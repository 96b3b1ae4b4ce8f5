/*
 * Hands code outside constructor injection the personal data form storage and the verification
 * phone repository through one KoinComponent object.
 */
package com.work.app.model

import com.work.app.other.impl.VerificationPhoneInfoRepository
import com.work.app.storage.PersonalDataFormStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CKoinHelper : KoinComponent {
    // Resolved anew from Koin on every access
    val personalDataFormStorage: PersonalDataFormStorage
        get() {
            // Returning the delegate reads it at once, so this getter throws unless Koin holds a
            // definition.
            val storage: PersonalDataFormStorage by inject()
            return storage
        }

    val verificationPhoneHelper: VerificationPhoneInfoRepository
        get() {
            val repository: VerificationPhoneInfoRepository by inject()
            return repository
        }
}
