@file:JvmName("AppKoinKt")

package com.work.app.koin

import com.work.logoteams.di.logoTeamsDatastoreModule
import com.work.logoteams.di.teamsLogoModule
import com.work.logoteams.di.teamsLogoModuleViewModel
import com.work.recovery.di.recoveryCoreModule
import com.work.recovery.di.recoveryDatasourceModule
import com.work.registration.di.registrationCoreModule
import com.work.registration.di.registrationDatasourceModule
import com.work.rules.di.rulesDatasourceModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The data layer that BaseApplication loads: repositories, storages, the API scope and its
 * providers, error handlers, mappers and the other services. networkModule is loaded beside it.
 */
val sourceRepositoryModule: Module = module {
    includes(repositoryModule, storageModule, handlerModule)
    includes(storageDefinitions, networkDefinitions, handlerDefinitions, mapperDefinitions, otherDefinitions)
    includes(mapperModules)
    includes(otherModules)
    // The data-layer parts of the feature lists (allModules includes them again; Koin loads a
    // module once).
    includes(recoveryCoreModule, recoveryDatasourceModule, registrationCoreModule, registrationDatasourceModule)
    includes(rulesDatasourceModule, teamsLogoModule, teamsLogoModuleViewModel, logoTeamsDatastoreModule)
}

/**
 * The feature modules, in the order allModules gives them, then the screens' mappers, dialog
 * contracts, view models and the main activities' routing hosts, grouped by the decompiled
 * dispatcher (app/koin/definitions) that builds them.
 */
val screensModule: Module = module {
    includes(allModules)
    includes(
        definitionDispatcherModule, definitionDispatcher2Module, definitionDispatcher3Module,
        definitionFactoryModule, definitionFactory2Module, koinDefinitionDispatcherModule,
        koinDefinitionDispatcher2Module, koinDefinitionDispatcher3Module, koinDefinitionFactoryModule,
        koinDefinitionsModule, mapperModuleDefinitionsModule, serviceDefinitionsModule, screenServicesModule,
        viewModelFactoryModule,
    )
}

/** The view models of the screens. */
val viewModelsModule: Module = module {
    includes(viewModelModules + mainVMModule)
}
