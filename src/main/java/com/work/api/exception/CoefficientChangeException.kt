/*
 * Network error carrying the coefficient changes, possibly null, that caused it.
 */
package com.work.api.exception

import com.work.api.model.CoefficientChange
import com.work.networkext.exceptions.BaseNetworkException

class CoefficientChangeException(
    val coefficientChanges: List<CoefficientChange>?,
) : BaseNetworkException()
