@file:JvmName("AppKoinKt")

package com.work.app.koin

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
}

/** The feature modules, in the order allModules gives them. */
val screensModule: Module = module {
    includes(allModules)
}

/** The view models of the screens. */
val viewModelsModule: Module = module {
    includes(viewModelModules)
}
