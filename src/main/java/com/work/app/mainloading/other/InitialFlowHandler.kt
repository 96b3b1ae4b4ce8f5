/*
 * A suspending call that loads initial data for the given request parameters and returns an
 * InitialFlowResult.
 */
package com.work.app.mainloading.other

import com.work.adminapi.model.MainRequestsParams
import com.work.app.mainloading.model.InitialFlowResult

interface InitialFlowHandler {
	suspend fun loadInitialData(params: MainRequestsParams): InitialFlowResult
}
