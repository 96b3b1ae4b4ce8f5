package com.work.app.mainloading.other

import com.work.adminapi.model.MainRequestsParams

interface InitialFlowHandler {
	/**
	 * The result is untyped and nullable, so callers must cast or null-check it.
	 */
	suspend fun loadInitialData(params: MainRequestsParams): Any?
}
