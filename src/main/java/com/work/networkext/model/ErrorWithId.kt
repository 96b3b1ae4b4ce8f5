/*
 * Pairs a failure with the request id string it belongs to.
 */
package com.work.networkext.model

class ErrorWithId(val requestId: String, val throwable: Throwable)
