package com.work.app.koin

import com.work.app.model.Screen
import com.work.app.repository.JsCheckerRepository
import com.work.jscheckerapi.impl.DefaultJsCheckerApi
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.Params
import com.work.jscheckerapi.model.ReportEntry

/**
 * The previews' JsChecker: no user, no server; every page is checked by the no-op
 * DefaultJsCheckerApi (no restrictions, nothing to log), reports and start do nothing.
 */
internal class PreviewJsCheckerRepository : JsCheckerRepository {
    override suspend fun check(t3: String?, screen: Screen): JsCheck =
        DefaultJsCheckerApi.checkJs(Params(null, "com.example.app", "android", t3, screen.analyticsValue))

    override fun report(jsCheck: JsCheck, errors: List<ReportEntry>) {}

    override fun start() {}
}
