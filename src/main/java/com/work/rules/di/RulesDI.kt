/*
 * Declares the rules page repository as a Koin singleton built from the API scope, the language id
 * provider and the remote settings.
 */
package com.work.rules.di

import com.work.app.network.ApiScope
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.impl.RulesRepositoryImpl
import org.koin.dsl.module

/** The rules page's repository (KoinDefinitionDispatcher2 4). */
val rulesDatasourceModule = module {
    single { RulesRepositoryImpl(get<ApiScope>(), get<LanguageIdProvider>(), get<RemoteSettingsStorage>()) }
}
