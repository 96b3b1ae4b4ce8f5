/*
 * Models a code length as Any or Fixed; getBy turns 0 into Any and every other value, such as 5,
 * into Fixed(5).
 */
package com.work.app.remote.model

import java.io.Serializable

sealed class CodeLength : Serializable {
    object Any : CodeLength()
    data class Fixed(val value: Int) : CodeLength()

    companion object {
        fun getBy(length: Int): CodeLength {
            return length.takeIf { it == 0 }?.let { Any } ?: Fixed(length)
        }
    }
}
