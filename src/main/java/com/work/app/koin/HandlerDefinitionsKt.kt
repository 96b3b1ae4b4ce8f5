/*
 * Registers seven error message handlers as Koin singles through direct constructor calls, each
 * also taking the shared ErrorReport. Every specific handler takes the NetworkErrorMessageHandler
 * single, which in turn takes DefaultErrorMessageHandler. The first request for any of them
 * therefore builds the default and network handlers once and reuses them afterwards.
 */
@file:JvmName("HandlerDefinitionsKt")

package com.work.app.koin

import com.work.app.handler.impl.CouponErrorMessageHandler
import com.work.app.handler.impl.DefaultErrorMessageHandler
import com.work.app.handler.impl.HistoryErrorMessageHandler
import com.work.app.handler.impl.LivechatErrorMessageHandler
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.handler.impl.QuickLoginErrorMessageHandler
import com.work.app.report.ErrorReport
import org.koin.dsl.module

/**
 * The error message handlers. Each line follows the definition that app/koin/definitions builds for it.
 */
val handlerDefinitions = module {
    // Declared before NetworkErrorMessageHandler, which works because each get runs when this
    // single is first created, not when the module is built.
    single { QuickLoginErrorMessageHandler(get<NetworkErrorMessageHandler>(), get<ErrorReport>()) }
    single { LoginErrorMessageHandler(get<NetworkErrorMessageHandler>(), get<ErrorReport>()) }
    single { DefaultErrorMessageHandler(get<ErrorReport>()) }
    single { NetworkErrorMessageHandler(get<DefaultErrorMessageHandler>(), get<ErrorReport>()) }
    single { CouponErrorMessageHandler(get<NetworkErrorMessageHandler>(), get<ErrorReport>()) }
    single { HistoryErrorMessageHandler(get<NetworkErrorMessageHandler>(), get<ErrorReport>()) }
    single { LivechatErrorMessageHandler(get<NetworkErrorMessageHandler>(), get<ErrorReport>()) }
}
