/*
 * Signals a successful add-to-coupon response whose basket still lacks the bet.
 */
package com.work.api.exception

class AddToBasketFailedException() : Exception(
    "Adding a bet to the coupon failed. Cause the response is HTTP 200 OK and errorCode = 0, " +
            "but the basket doesn't contain the desired bet"
)
