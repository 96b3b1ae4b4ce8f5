/*
 * Display name as "name (code)", falling back to the bare code when the unwrapped name is blank.
 */
package com.work.app.model

val BetCurrency.fullName: String
    get() {
        val name = this.nameTW.unwrap()
        return if (name.isBlank()) code else "$name ($code)"
    }
