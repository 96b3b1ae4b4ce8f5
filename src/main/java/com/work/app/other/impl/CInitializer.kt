package com.work.app.other.impl

import com.work.app.other.initializer.InitializerDelegate
import com.work.app.repository.AccountsRepository

/**
 * Holds the injected accounts repository; initialize only references it and performs no other
 * work.
 */
class CInitializer(private val accountsRepository: AccountsRepository) : InitializerDelegate {
    override fun initialize() {
        accountsRepository
    }
}
