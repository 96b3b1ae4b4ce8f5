/*
 * Exposes the web live chat customer info as observable state.
 */
package com.work.app.repository

import com.work.app.model.LivechatWebCustomerInfo
import kotlinx.coroutines.flow.StateFlow

interface LivechatWebRepository {
    val customerInfo: StateFlow<LivechatWebCustomerInfo>
}
