/*
 * Holds the unlock dialog's key variants, each a character set at a position, plus passwords.
 */
package com.work.app.ui.secret.unlock

data class UnlockDialogConfig(
    val variants: ArrayList<Variant>,
    val passwords: ArrayList<UnlockPassword>,
) {

    data class Variant(
        val value: String = "0123456789",
        val position: Int,
    )
}
