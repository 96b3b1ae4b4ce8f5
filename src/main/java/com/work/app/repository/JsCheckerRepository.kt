package com.work.app.repository

import com.work.app.model.Screen
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.ReportEntry

/**
 * The JsChecker: which pages a web view may load and the reports of what they ran
 * (JsCheckerRepositoryImpl).
 */
interface JsCheckerRepository {
    suspend fun check(t3: String?, screen: Screen): JsCheck
    fun report(jsCheck: JsCheck, errors: List<ReportEntry>)
    fun start()
}
