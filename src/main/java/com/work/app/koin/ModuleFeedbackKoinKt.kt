@file:JvmName("ModuleFeedbackKoinKt")

package com.work.app.koin

import org.koin.dsl.module

/**
 * Each wrapper uses includes, so loading it also loads that feature module.
 */
val feedbackModules = module {
    includes(com.work.feedback.di.feedbackModule)
} + module {
    includes(com.work.feedback.di.feedbackModuleViewModel)
} + module {
    includes(com.work.feedback.di.feedbackNetworkModule)
} + module {
    includes(com.work.feedback.di.feedbackDatastoreModule)
}
