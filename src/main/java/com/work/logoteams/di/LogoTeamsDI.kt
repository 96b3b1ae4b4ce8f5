/*
 * Registers the team-logo singletons across three Koin modules. The repository resolves its mapper
 * and storage from the other two modules, so all three must be loaded for it to be built. The
 * repository is also bound as TeamsLogoRepository.
 */
package com.work.logoteams.di

import com.work.app.mapper.TeamsLogoMapper
import com.work.app.mapper.impl.TeamsLogoMapperImpl
import com.work.app.network.impl.ApiScopeImpl
import com.work.app.other.ACCheckParamsProvider
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.repository.TeamsLogoRepository
import com.work.app.repository.impl.TeamsLogoRepositoryImpl
import com.work.app.storage.impl.TeamsLogoStorageImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

/** The teams' logos: repository (KoinDefinitionDispatcher2 5) ... */
val teamsLogoModule = module {
    single {
        // The storage is requested by its class TeamsLogoStorageImpl, which matches how
        // logoTeamsDatastoreModule declares it.
        TeamsLogoRepositoryImpl(
            get<ApiScopeImpl>(),
            get<TeamsLogoMapper>(),
            get<TeamsLogoStorageImpl>(),
            get<RemoteSettingsStorage>(),
            get<ACCheckParamsProvider>(),
        )
    } bind TeamsLogoRepository::class
}

/** ... the mapper (6) ... */
val teamsLogoModuleViewModel = module {
    single<TeamsLogoMapper> { TeamsLogoMapperImpl() }
}

/** ... and the stored logos (7). */
val logoTeamsDatastoreModule = module {
    single { TeamsLogoStorageImpl(androidApplication()) }
}
