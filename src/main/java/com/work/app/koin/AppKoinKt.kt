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
    includes(modulesIn("MapperModuleKt" to "mapperModules"))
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
    includes(modulesIn("ComKoinKt" to "allModules"))
    includes(
        modulesIn(
            "DefinitionDispatcherKoinKt" to "definitionDispatcherModule",
            "DefinitionDispatcher2KoinKt" to "definitionDispatcher2Module",
            "DefinitionDispatcher3KoinKt" to "definitionDispatcher3Module",
            "DefinitionFactoryKoinKt" to "definitionFactoryModule",
            "DefinitionFactory2KoinKt" to "definitionFactory2Module",
            "KoinDefinitionDispatcherKoinKt" to "koinDefinitionDispatcherModule",
            "KoinDefinitionDispatcher2KoinKt" to "koinDefinitionDispatcher2Module",
            "KoinDefinitionDispatcher3KoinKt" to "koinDefinitionDispatcher3Module",
            "KoinDefinitionFactoryKoinKt" to "koinDefinitionFactoryModule",
            "KoinDefinitionsKoinKt" to "koinDefinitionsModule",
            "MapperModuleDefinitionsKoinKt" to "mapperModuleDefinitionsModule",
            "ServiceDefinitionsKoinKt" to "serviceDefinitionsModule",
            "ScreenServicesKoinKt" to "screenServicesModule",
            "ViewModelFactoryKoinKt" to "viewModelFactoryModule",
        )
    )
}

/** The view models of the screens. */
val viewModelsModule: Module = module {
    includes(modulesIn("ViewModelModuleKt" to "viewModelModules", "MainVMModuleKt" to "mainVMModule"))
}

/**
 * The screens' modules come into the build file by file, with the screens whose classes they
 * build (build/left-out.txt holds the rest). Each is read as the top-level value of its file
 * class in this package, a Module or a List of them; a file that is not compiled yet adds nothing,
 * so the start runs with the definitions that are in.
 */
private fun modulesIn(vararg values: Pair<String, String>): List<Module> = values.flatMap { (fileClass, name) ->
    val value = try {
        Class.forName("com.work.app.koin.$fileClass")
            .getMethod("get" + name.replaceFirstChar { it.uppercase() })
            .invoke(null)
    } catch (_: ClassNotFoundException) {
        null
    }
    (value as? Module)?.let(::listOf) ?: (value as? List<*>).orEmpty().filterIsInstance<Module>()
}
