package com.work.app.model

/**
 * analyticsValue is private, so only this enum's own code reads the strings.
 */
enum class IdentSourceClick(private val analyticsValue: String) {
    BET("bet"),

    /**
     *  Ident button
     */
    IDENT("ident"),

    /**
     * Deposit button
     */
    DEPOSIT("deposit"),

    /**
     * Withdraw button
     */
    WITHDRAW("withdraw")
}
