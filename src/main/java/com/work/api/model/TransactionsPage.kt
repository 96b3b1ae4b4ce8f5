/*
 * One page of transactions, plus the page number and whether it is the last page.
 */
package com.work.api.model

import java.io.Serializable

data class TransactionsPage(
    val page: Page,
    val transactions: List<Transaction>
) : Serializable {
    data class Page(
        val number: Int,
        val isLast: Boolean,
    ): Serializable
}
