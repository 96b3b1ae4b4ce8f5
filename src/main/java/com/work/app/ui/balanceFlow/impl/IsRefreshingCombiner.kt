/*
 * Reports refreshing when either of the two flags is set.
 */
package com.work.app.ui.balanceFlow.impl

internal class IsRefreshingCombiner {

    suspend fun combine(isRefreshing: Boolean, isRefreshLoading: Boolean): Boolean {
        return isRefreshing || isRefreshLoading
    }
}
