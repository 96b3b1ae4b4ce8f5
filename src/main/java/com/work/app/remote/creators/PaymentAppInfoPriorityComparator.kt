/*
 * Orders PaymentAppInfo values by ascending priority through compareValues, which places null
 * before any value.
 */
package com.work.app.remote.creators

import com.work.app.model.PaymentAppInfo

internal class PaymentAppInfoPriorityComparator<T> : Comparator<PaymentAppInfo> {

    override fun compare(first: PaymentAppInfo, second: PaymentAppInfo): Int {
        return compareValues(first.priority, second.priority)
    }
}
