/*
 * Exposes the current MainRequestsParams as a StateFlow, so readers always get a latest value.
 */
package com.work.app.mainloading.other

import com.work.adminapi.model.MainRequestsParams
import kotlinx.coroutines.flow.StateFlow

interface MainRequestParamsFlow {
	val value: StateFlow<MainRequestsParams>
}
