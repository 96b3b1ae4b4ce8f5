/*
 * Stores a custom API signature and publishes it as a state flow that may hold null.
 */
package com.work.app.storage

import com.work.app.model.CustomApiSign
import kotlinx.coroutines.flow.StateFlow

interface CustomApiSignStorage {
    val customApiSignFlow: StateFlow<CustomApiSign?>
    fun setCustomApiSign(sign: CustomApiSign)
}
