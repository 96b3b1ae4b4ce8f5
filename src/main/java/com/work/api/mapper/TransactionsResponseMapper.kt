/*
 * Builds one page of account history from a transactions response. Each item becomes a Transaction
 * flagged by substrings of its status. Bonuses whose dates fall in the page's date span are added
 * as bonus entries, and the merged list is sorted newest first. All dates pass through
 * toAdjustedMillis with the caller's offset.
 */
package com.work.api.mapper

import com.work.api.ext.toAdjustedMillis
import com.work.api.model.Transaction
import com.work.api.model.TransactionCancel
import com.work.api.model.TransactionsPage
import com.work.api.response.TransactionsResponse
import com.work.networkext.utils.toBooleanLenient
import java.math.BigDecimal

fun TransactionsResponse.toTransactionsPage(offset: Int, pageNumber: Int): TransactionsPage {
    // A missing page count falls back to the current page number, so that page counts as the last
    // one.
    val pagesCount = pagesCount ?: pageNumber
    val page = TransactionsPage.Page(
        number = pageNumber,
        isLast = pageNumber >= pagesCount
    )

    val transactions = mutableListOf<Transaction>()

    items?.forEach { item ->
        val id = item.id ?: "no_id"

        val status = item.status ?: ""
        // The checks ignore case. A status containing "пополнение" marks a deposit, and its
        // special check then looks for "Спец. пополнение"; any other status is checked for "Спец.
        // снятие".
        val isInReplenishment = status.contains("пополнение", true)

        val isAdditional = if (isInReplenishment) {
            status.contains("Спец. пополнение", true)
        } else {
            status.contains("Спец. снятие", true)
        }

        val cancel = when {
            // The first true flag wins. A transaction with either flag set is marked unfinished.
            item.couldCancel.toBooleanLenient() -> TransactionCancel.TYPE_1
            item.couldCancel2.toBooleanLenient() -> TransactionCancel.TYPE_2
            else -> null
        }

        // info2 replaces info when it is not blank, a non-blank type2 is prefixed, and description
        // is used only if the result is still blank; info "x" with type2 "T" gives "T x".
        var info = item.info.orEmpty()
        val info2 = item.info2.orEmpty()
        if (info2.isNotBlank()) info = info2
        val type2 = item.type2.orEmpty()
        if (type2.isNotBlank()) info = "$type2 $info"
        if (info.isBlank()) info = item.description.orEmpty()

        val date = toAdjustedMillis(offset, item.date)
        val amount = item.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        transactions.add(
            Transaction(
                id = id,
                name = info,
                date = date,
                amount = amount,
                cancel = cancel,
                isBonus = false,
                isSpecial = isAdditional,
                isDeposit = isInReplenishment,
                isFinished = cancel == null,
            )
        )
    }

    // With no items, the bounds cover the whole Long range, so every bonus passes the date check.
    val minDate = transactions.minOfOrNull { it.date } ?: Long.MIN_VALUE
    val maxDate = transactions.maxOfOrNull { it.date } ?: Long.MAX_VALUE

    bonuses?.forEach { bonus ->
        val date = toAdjustedMillis(offset, bonus.date)
        // Bonuses are kept only within the span of this page's item dates, except on the last
        // page, where all bonuses are kept.
        if (page.isLast || date in minDate..maxDate) {
            val name = bonus.name.orEmpty()
            val summa = bonus.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
            transactions.add(
                Transaction(
                    id = "$date$name${summa.toPlainString()}", // нам нужно сделать уникальные id по дате, имени и сумме
                    name = name,
                    date = date,
                    amount = summa,
                    cancel = null,
                    isBonus = true,
                    isSpecial = true,
                    isDeposit = true,
                    isFinished = true
                )
            )
        }
    }

    // Sorted by date, descending, so bonuses interleave with the items.
    transactions.sortWith { l, r -> r.date.compareTo(l.date) }

    return TransactionsPage(
        page = page,
        transactions = transactions
    )
}
