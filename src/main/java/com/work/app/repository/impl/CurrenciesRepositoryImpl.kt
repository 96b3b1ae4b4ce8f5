/*
 * Merges remotely configured currency settings with per-language currency lists fetched from the
 * server, and picks a starting currency from the user's country. Each language emission starts a
 * fetch keyed by that language's server id, and the results pile up in one shared map. Two derived
 * flows combine the remote settings, that map and the current language: one overlays server data
 * on every configured currency for lookup by id, the other builds the registration list in server
 * order. The selection and lookup members read only the current flow values, so they return
 * fallbacks until data has arrived.
 */
package com.work.app.repository.impl

import android.app.Application
import com.olimp.app.R
import com.work.api.model.Currency
import com.work.app.model.BetCurrency
import com.work.app.model.FirstCall
import com.work.app.model.Language
import com.work.app.model.RemoteConfigSource
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.CurrenciesRepository
import com.work.app.storage.impl.LanguageSettingsImpl
import com.work.app.util.getNetworkCountryCode
import java.math.BigDecimal
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@Suppress("MagicNumber")
internal class CurrenciesRepositoryImpl(
    languageSettings: LanguageSettingsImpl,
    private val apiScope: ApiScopeImpl,
    private val application: Application,
    private val ipInfoRepository: IpInfoRepositoryImpl,
    private val remoteSettingsGetter: RemoteSettingsStorage
) : CurrenciesRepository, CoroutineScope {

    /**
     * Every coroutine started here runs on the IO dispatcher, including the eager flow collection
     * and each server fetch.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Consulted only while remote settings still come from the default source; see
     * loadServerLanguages.
     */
    private val firstCall = FirstCall(5_000L)

    /**
     * Keyed by language server id. Each successful fetch adds or replaces one entry, and no shown
     * code removes entries.
     */
    private val serverCurrencies = MutableStateFlow<Map<Int, List<Currency>>>(emptyMap())

    /**
     * Keeps exactly the set and order of the configured currencies. One is replaced only when the
     * language list has the same id, and a blank server code or name falls back to the config
     * value. Example: config id 3 with code "X", server id 3 with code "" and name "Y" gives code
     * "X", name "Y", source SERVER. Eager sharing keeps the value current for getCurrencyById.
     */
    private val allCurrencies = combine(
        remoteSettingsGetter.infoSettingsState,
        serverCurrencies,
        languageSettings.languageState
    ) { settings, serverGroup, language ->
        val remoteCurrencies = settings.additionalInfoSettings.currenciesSettings.currencies
        // Null when no list is found, in which case every configured currency passes through
        // unchanged.
        val languageCurrencies = findCurrencies(serverGroup, language)

        remoteCurrencies.map { currencySettings ->
            languageCurrencies?.firstOrNull { it.id == currencySettings.id }?.let { serverCurrency ->
                currencySettings.copy(
                    code = serverCurrency.code.takeIf { it.isNotBlank() } ?: currencySettings.code,
                    nameTW = if (serverCurrency.name.isNotBlank()) serverCurrency.name.toTextWrapper() else currencySettings.nameTW,
                    source = BetCurrency.Source.SERVER
                )
            } ?: currencySettings
        }
    }.stateIn(this, SharingStarted.Eagerly, emptyList())

    /**
     * Unlike allCurrencies, the set and sort order come from the server, and the config supplies
     * only minBet, symbol and maxPayOut. With Lazily, reading value alone does not start
     * collection, so the value stays empty until something collects currencies.
     */
    private val registrationCurrencies = combine(
        remoteSettingsGetter.infoSettingsState,
        serverCurrencies,
        languageSettings.languageState
    ) { settings, serverGroup, language ->
        val languageCurrencies = findCurrencies(serverGroup, language) ?: return@combine settings.additionalInfoSettings.currenciesSettings.registrationCurrencies

        val remoteCurrencies = settings.additionalInfoSettings.currenciesSettings.currencies

        // A server currency missing from the config gets minBet 0.1, its code as the symbol and no
        // maxPayOut.
        languageCurrencies.sortedBy { it.sort }.map { currency ->
            remoteCurrencies.firstOrNull() { it.id == currency.id }?.let { remoteCurrency ->
                BetCurrency(
                    id = currency.id,
                    code = currency.code,
                    minBet = remoteCurrency.minBet,
                    nameTW = if (currency.name.isNotBlank()) currency.name.toTextWrapper() else remoteCurrency.nameTW,
                    source = BetCurrency.Source.SERVER,
                    symbol = remoteCurrency.symbol,
                    maxPayOut = remoteCurrency.maxPayOut,
                    isUnknown = false
                )
            } ?: BetCurrency(
                id = currency.id,
                code = currency.code,
                minBet = 0.1.toBigDecimal(),
                nameTW = currency.name.toTextWrapper(),
                source = BetCurrency.Source.SERVER,
                symbol = currency.code,
                maxPayOut = null,
                isUnknown = false
            )
        }
    }.stateIn(this, SharingStarted.Lazily, emptyList())

    init {
        // Each emission launches its own fetch, so a slow request never holds up later language
        // changes. Fetches for different ids may finish in any order, but each one writes only its
        // own key.
        languageSettings.languageState.onEach { language ->
            val serverId = language.serverId
            launch { loadServerLanguages(serverId) }
        }.launchIn(this)
    }

    // Failures are ignored; the cached map simply stays without this server id.
    private suspend fun loadServerLanguages(
        serverId: Int
    ) {
        runCatching {
            // While the settings source is still Default, the fetch first waits through
            // firstCall.tryDelay. Every cached or remote source proceeds at once.
            when (remoteSettingsGetter.infoSettingsState.value.source) {
                is RemoteConfigSource.Default -> firstCall.tryDelay()
                is RemoteConfigSource.CachedFromFirebase,
                is RemoteConfigSource.CachedFromAdmin,
                is RemoteConfigSource.CachedFromCdn,
                is RemoteConfigSource.RemoteFromAdmin,
                is RemoteConfigSource.RemoteFromCdn,
                is RemoteConfigSource.RemoteFromFb -> Unit
            }

            val loadedLanguages = apiScope.baseProvider.getApi().currenciesApi.getCurrencies(serverId)
            // update applies the copy atomically, so two fetches finishing together both keep
            // their entries. The new map instance makes the StateFlow emit.
            serverCurrencies.update { current ->
                current.toMutableMap().apply {
                    put(serverId, loadedLanguages)
                }
            }
        }
    }

    /**
     * Recomputed on each read. The fallback is id 2 if present, then the first registration
     * currency, then the unknown placeholder.
     */
    override val selectedCurrency: BetCurrency get() {
        val currencies = registrationCurrencies.value
        val currenciesById = currencies.associateBy { it.id }

        val defaultCurrency = currenciesById[2]
            ?: currencies.firstOrNull()
            ?: unknownCurrency

        // The country comes from IP info, then the network, then the default locale, and a blank
        // value counts as missing at each step.
        val countryCode = ipInfoRepository.ipInfo?.countryCode?.takeIf { it.isNotBlank() }
            ?: application.getNetworkCountryCode()?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country.takeIf { it.isNotBlank() }
            ?: return defaultCurrency

        // Accepts both two- and three-letter codes in any case. Example: "de" becomes "DE" and
        // maps to id 8; if id 8 is not in the list, the result is null and defaultCurrency is
        // returned.
        return when (countryCode.uppercase().trim()) {
            "KZ", "KAZ" -> currenciesById[1]
            "BY", "BLR" -> currenciesById[11]
            "RU", "RUS" -> currenciesById[3]
            "GE", "GEO" -> currenciesById[14]
            "UZ", "UZB" -> currenciesById[21]
            "KG", "KGZ" -> currenciesById[5]
            "TJ", "TJK" -> currenciesById[10]
            "US", "USA" -> currenciesById[2]
            "UA", "UKR" -> currenciesById[7]
            "AZ", "AZE" -> currenciesById[16]
            "TR", "TUR" -> currenciesById[15]
            "MD", "MDA" -> currenciesById[13]
            "GB", "GBR" -> currenciesById[12]
            "CN", "CHN" -> currenciesById[9]
            "TH", "THA" -> currenciesById[19]
            "KE", "KEN" -> currenciesById[22]
            "AT", "BE", "BG",
            "CY", "CZ", "DE",
            "DK", "EE", "ES",
            "FI", "FR", "GR",
            "HR", "HU", "IE",
            "IT", "LT", "LU",
            "LV", "MT", "NL",
            "PL", "PT", "RO",
            "SE", "SI", "SK",
            "AUT", "BEL", "BGR",
            "CYP", "CZE", "DEU",
            "DNK", "ESP", "EST",
            "FIN", "FRA", "GRC",
            "HRV", "HUN", "IRL",
            "ITA", "LTU", "LUX",
            "LVA", "MLT", "NLD",
            "POL", "PRT", "ROU",
            "SVK", "SVN", "SWE" -> currenciesById[8]

            else -> null
        } ?: defaultCurrency
    }

    override fun getCurrencyById(id: Int?): BetCurrency {
        // Searches the full merged list, not the registration list. A miss keeps the requested id
        // on the placeholder, while a null id leaves Int.MIN_VALUE.
        return allCurrencies.value.firstOrNull { it.id == id }
            ?: if (id == null) unknownCurrency else unknownCurrency.copy(id = id)
    }

    /**
     * Only the registration list is exposed; the full merged list is reachable just through
     * getCurrencyById.
     */
    override val currencies: StateFlow<List<BetCurrency>> = registrationCurrencies

    private companion object {

        /**
         * Prefers the language's own server id, then its supported language's default id. An empty
         * list counts as missing.
         */
        private fun findCurrencies(
            serverGroup: Map<Int, List<Currency>>,
            language: Language
        ) = serverGroup[language.serverId]?.takeIf { it.isNotEmpty() }
            ?: serverGroup[language.supportedLanguage.defaultServerId]?.takeIf { it.isNotEmpty() }

        /**
         * Marked isUnknown with source DEFAULT so callers can tell it from real entries, and its
         * name comes from a string resource.
         */
        val unknownCurrency = BetCurrency(
            id = Int.MIN_VALUE,
            code = "null",
            minBet = BigDecimal.ONE,
            nameTW = R.string.currency_unknown_name.toTextWrapper(),
            source = BetCurrency.Source.DEFAULT,
            symbol = "",
            maxPayOut = null,
            isUnknown = true
        )
    }
}
