// Stand-in for HMS Core's ApiException (com.huawei.hms:base, not served): a failed HMS call with its
// status code.
package com.huawei.hms.common

open class ApiException(val statusCode: Int, message: String?) : Exception(message)
