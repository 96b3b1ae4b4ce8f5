package com.work.app.repository.impl

import android.app.Application
import com.work.app.repository.CountryCodeProvider
import com.work.app.storage.CommonStorage
import com.work.app.util.getNetworkCountryCode
import java.util.Locale

/**
 * Returns null only when all three sources are absent or blank. Whichever value wins is
 * uppercased.
 */
class CountryCodeProviderImpl(
    private val application: Application,
    private val commonStorage: CommonStorage,
) : CountryCodeProvider {

    // Stored IP info first, then the network country, then the default locale; blank values are skipped.
    override val countryCode: String? get() =
        (commonStorage.ipInfo?.countryCode
            ?.takeIf { it.isNotBlank() }
            ?: application.getNetworkCountryCode()?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country.takeIf { it.isNotBlank() })
            ?.uppercase()
}
