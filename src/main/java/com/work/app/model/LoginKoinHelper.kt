/*
 * Gives code outside Koin-managed classes access to three phone info repositories, each resolved
 * from the Koin container by its concrete class and returned as the shared PhoneInfoRepository
 * interface.
 */
package com.work.app.model

import com.work.app.repository.PhoneInfoRepository
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RecoveryPhoneInfoRepositoryImpl
import com.work.app.repository.impl.RegPhoneInfoRepositoryImpl
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object LoginKoinHelper : KoinComponent {

    fun getAuthPhoneInfoRepository(): PhoneInfoRepository {
        // Reading value at once resolves the instance on each call, so Koin must already hold a
        // definition for this class; whether calls share one instance depends on that definition.
        return inject<AuthPhoneInfoRepositoryImpl>(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ).value
    }

    fun getRecoveryPhoneInfoRepository(): PhoneInfoRepository {
        return inject<RecoveryPhoneInfoRepositoryImpl>(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ).value
    }

    fun getRegPhoneInfoRepository(): PhoneInfoRepository {
        return inject<RegPhoneInfoRepositoryImpl>(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ).value
    }

}
