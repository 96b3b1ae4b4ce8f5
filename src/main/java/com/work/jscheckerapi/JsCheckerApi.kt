package com.work.jscheckerapi

import com.work.jscheckerapi.model.InitParams
import com.work.jscheckerapi.model.JsCheck
import com.work.jscheckerapi.model.Params
import com.work.jscheckerapi.model.ReportEntry
import com.work.networkext.ApiUrlProvider
import java.io.Serializable

interface JsCheckerApi : ApiUrlProvider {
    suspend fun checkJs(params: Params): JsCheck
    suspend fun report(params: Params, listOfReport: List<ReportEntry>)
    suspend fun initialize(initData: InitParams)

    /**
     * Configuration for [JsCheckerApi]
     *
     * @param url url of the server
     */
    data class Config(
        val url: String
    ) : Serializable {
        // Logging is always disabled; it still takes part in hashCode and toString.
        override fun hashCode(): Int = url.hashCode() * 31 + false.hashCode()

        // Reports isLoggingEnabled=false though Config has no such property; equals still compares
        // url alone, which stays consistent with hashCode because the added term is constant.
        override fun toString(): String = "Config(url=$url, isLoggingEnabled=false)"
    }
}
