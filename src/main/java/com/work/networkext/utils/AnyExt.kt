package com.work.networkext.utils

import com.work.networkext.exceptions.NoResponseFieldException

/**
 * Throws NoResponseFieldException naming the field when the receiver is null.
 */
internal fun Any?.requireField(fieldName: String) {
    if (this == null) throw NoResponseFieldException(fieldName)
}
