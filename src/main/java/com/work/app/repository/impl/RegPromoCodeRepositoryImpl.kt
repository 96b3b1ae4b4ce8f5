/*
 * Holds common storage and a promo code repository, and declares no members.
 */
package com.work.app.repository.impl

import com.work.app.repository.FAPromoCodeRepository
import com.work.app.storage.CommonStorage

class RegPromoCodeRepositoryImpl(
    private val commonStorage: CommonStorage,
    private val faPromoCodeRepository: FAPromoCodeRepository
)
