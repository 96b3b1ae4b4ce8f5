/*
 * Payment list display styles, each carrying a lowercase identifier string.
 */
package com.work.app.model

enum class PaymentListStyle(val analyticsId: String) {
    LIST("list"),
    TILES("tiles")
}
