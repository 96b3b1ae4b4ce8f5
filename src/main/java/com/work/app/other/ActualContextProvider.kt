/*
 * Gives callers a Context through a single read-only property.
 */
package com.work.app.other

import android.content.Context

interface ActualContextProvider {
    val context: Context
}
