@file:JvmName("CommonKoinKt")

package com.work.app.koin

import com.work.app.mainloading.di.mainLoadingModules
import org.koin.core.module.Module
import org.koin.dsl.module

// Each feature list is prepended in turn, so the core modules end up last.
val commonModules: List<Module> =
    mainLoadingModules + (mainMatchesModules + (oddinModules + (historyModules + (matchLoadingModules +
        (teamsLogoModules + (paymentsModules + (feedbackModules + (balanceModules + (registrationModules +
            (recoveryModules + (quickLoginModules + (loginModules + (rulesModule + module { } + module { } +
                module { } + module { } + module { } + module { } + module { } + module { } +
                module { })))))))))))))
