package com.work.jscheckerapi.impl

import com.work.jscheckerapi.JsCheckerApi
import com.work.jscheckerapi.model.InitParams
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.Params
import com.work.jscheckerapi.model.ReportEntry

/**
 * No-op fallback: url is empty, checkJs always returns false with an empty list, and report and
 * initialize do nothing.
 */
object DefaultJsCheckerApi : JsCheckerApi {
    override val url: String = ""
    override suspend fun checkJs(params: Params): JsCheck {
        return JsCheck(params, false, emptyList())
    }

    override suspend fun report(params: Params, listOfReport: List<ReportEntry>) {
        return
    }

    override suspend fun initialize(initData: InitParams) {
    }
}
