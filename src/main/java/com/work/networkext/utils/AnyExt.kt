package com.work.networkext.utils

import com.work.networkext.exceptions.NoResponseFieldException

/**
 * Throws NoResponseFieldException naming the field when the receiver is null; otherwise returns it.
 */
internal fun <T> T?.requireField(fieldName: String): T {
    if (this == null) throw NoResponseFieldException(fieldName)
    return this
}
