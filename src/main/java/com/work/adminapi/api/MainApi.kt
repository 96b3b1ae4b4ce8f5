/*
 * Declares suspending calls that request a Main, TopMatches for an optional key, or a String, plus
 * a non-suspending nullable getMain.
 */
package com.work.adminapi.api

import com.work.adminapi.model.Main
import com.work.adminapi.model.MainRequestsParams
import com.work.adminapi.model.TopMatches

interface MainApi {
    suspend fun requestMain(params: MainRequestsParams): Main
    suspend fun requestMainForKey(params: MainRequestsParams?, key: String?): TopMatches
    fun getMain(): Main?
    suspend fun loadMain(params: MainRequestsParams): String
}
