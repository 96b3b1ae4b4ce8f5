@file:Suppress("UNCHECKED_CAST")

package com.work.logoteams.di

import app.koin.definitions.KoinDefinitionDispatcher2
import com.work.app.mapper.TeamsLogoMapper
import com.work.app.mapper.impl.TeamsLogoMapperImpl
import com.work.app.repository.TeamsLogoRepository
import com.work.app.repository.impl.TeamsLogoRepositoryImpl
import com.work.app.storage.impl.TeamsLogoStorageImpl
import org.koin.core.definition.Definition
import org.koin.dsl.bind
import org.koin.dsl.module

/** The teams' logos: repository ... */
val teamsLogoModule = module {
    single<TeamsLogoRepositoryImpl>(definition = KoinDefinitionDispatcher2(5) as Definition<TeamsLogoRepositoryImpl>) bind TeamsLogoRepository::class
}

/** ... the mapper the screens use ... */
val teamsLogoModuleViewModel = module {
    single<TeamsLogoMapperImpl>(definition = KoinDefinitionDispatcher2(6) as Definition<TeamsLogoMapperImpl>) bind TeamsLogoMapper::class
}

/** ... and the stored logos. */
val logoTeamsDatastoreModule = module {
    single<TeamsLogoStorageImpl>(definition = KoinDefinitionDispatcher2(7) as Definition<TeamsLogoStorageImpl>)
}
