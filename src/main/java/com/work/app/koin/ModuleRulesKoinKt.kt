/*
 * Builds one module whose only content is an include of rulesDatasourceModule.
 */
@file:JvmName("ModuleRulesKoinKt")

package com.work.app.koin

import org.koin.dsl.module

val rulesModule = module {
    includes(com.work.rules.di.rulesDatasourceModule)
}
