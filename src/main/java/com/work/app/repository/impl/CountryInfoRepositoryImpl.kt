/*
 * Keeps the IpInfoRepository as a property; the application is only a constructor parameter and is
 * not stored.
 */
package com.work.app.repository.impl

import android.app.Application
import com.work.app.repository.IpInfoRepository

class CountryInfoRepositoryImpl(
    application: Application,
    private val ipInfoRepository: IpInfoRepository,
)
