/*
 * Thin suspend wrappers over the user APIs that cancel a transaction through the endpoint matching
 * its cancel type and fetch one page of transactions.
 */
package com.work.app.repository.impl

import com.work.api.model.Transaction
import com.work.api.model.TransactionCancel
import com.work.app.network.ApiScope

class TransactionsRepositoryImpl(
    private val apiScope: ApiScope
) {
    suspend fun cancelTransaction(
        transactionCancel: TransactionCancel, transaction: Transaction
    ) = when (transactionCancel) {
        TransactionCancel.TYPE_1 -> apiScope.baseProvider.getApi().userApi.cancelTransaction(transaction.id)
        TransactionCancel.TYPE_2 -> apiScope.baseProvider.getApi().userApi.cancelTransaction2(transaction.id)
    }

    suspend fun getTransactionsPage(page: Int) =
        apiScope.baseProvider.getApi().user2Api.transactions(page)
}
