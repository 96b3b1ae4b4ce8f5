/*
 * The two kinds of cancellation a transaction can carry.
 */
package com.work.api.model

enum class TransactionCancel {
    TYPE_1, TYPE_2,
}
