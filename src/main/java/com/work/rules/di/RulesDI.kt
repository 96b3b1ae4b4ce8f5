@file:Suppress("UNCHECKED_CAST")

package com.work.rules.di

import app.koin.definitions.KoinDefinitionDispatcher2
import com.work.app.repository.impl.RulesRepositoryImpl
import org.koin.core.definition.Definition
import org.koin.dsl.module

/** The rules page's repository. */
val rulesDatasourceModule = module {
    single<RulesRepositoryImpl>(definition = KoinDefinitionDispatcher2(4) as Definition<RulesRepositoryImpl>)
}
