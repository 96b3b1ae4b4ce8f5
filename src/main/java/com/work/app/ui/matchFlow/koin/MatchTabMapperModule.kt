/*
 * Koin module with an empty definition block, so it registers no bindings.
 */
package com.work.app.ui.matchFlow.koin

import org.koin.dsl.module

val matchTabModule = module {
}
